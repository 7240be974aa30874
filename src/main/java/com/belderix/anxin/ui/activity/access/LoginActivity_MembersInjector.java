/*
 * Dagger member injector that fills LoginActivity's present field from a Provider;
 * DaggerLoginComponent's inject(this) relies on it.
 */
package com.belderix.anxin.ui.activity.access;

import com.belderix.anxin.ui.activity.access.contract.LoginContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<LoginContract.Present> presentProvider;

    public LoginActivity_MembersInjector(Provider<LoginContract.Present> presentProvider) {
        this.presentProvider = presentProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<LoginContract.Present> presentProvider) {
        return new LoginActivity_MembersInjector(presentProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // A null instance is rejected with an explicit exception before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.present = presentProvider.get();
        }
    }

    /**
     * Static helper that injects an existing instance from the given provider, with no null check.
     */
    public static void injectPresent(LoginActivity instance, Provider<LoginContract.Present> presentProvider) {
        instance.present = presentProvider.get() ;
    }
}
