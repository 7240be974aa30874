/*
 * Dagger member injector that sets ForgetPasswordActivity's present field from a Provider; the
 * screen's component delegates inject(this) to this step.
 */
package com.belderix.anxin.ui.activity.access;

import com.belderix.anxin.ui.activity.access.contract.ForgetPasswordContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordActivity_MembersInjector
        implements MembersInjector<ForgetPasswordActivity> {
    private final Provider<ForgetPasswordContract.Present> presentProvider;

    public ForgetPasswordActivity_MembersInjector(
            Provider<ForgetPasswordContract.Present> presentProvider) {
        this.presentProvider = presentProvider;
    }

    public static MembersInjector<ForgetPasswordActivity> create(
            Provider<ForgetPasswordContract.Present> presentProvider) {
        return new ForgetPasswordActivity_MembersInjector(presentProvider);
    }

    @Override
    public void injectMembers(ForgetPasswordActivity instance) {
        // A null instance fails at once, instead of failing later at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.present = presentProvider.get();
        }
    }

    /**
     * Static form for an existing instance: it takes the value from the given provider and has no
     * null check.
     */
    public static void injectPresent(ForgetPasswordActivity instance,
                                     Provider<ForgetPasswordContract.Present> presentProvider) {
        instance.present = presentProvider.get() ;
    }
}
