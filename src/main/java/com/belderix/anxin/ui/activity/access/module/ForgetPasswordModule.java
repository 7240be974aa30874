/*
 * Supplies the password-reset presenter for injection: the module keeps the view given to its
 * constructor, and each provide call wraps that same view in a new ForgetPasswordPresent, carrying
 * the activity scope annotation.
 */
package com.belderix.anxin.ui.activity.access.module;

import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.access.contract.ForgetPasswordContract;
import com.belderix.anxin.ui.activity.access.present.ForgetPasswordPresent;

import dagger.Provides;

@dagger.Module
public final class ForgetPasswordModule {
    private final ForgetPasswordContract.View mView;

    public ForgetPasswordModule(ForgetPasswordContract.View mView) {
        this.mView = mView;
    }

    /**
     * provides ForgetPasswordPresent
     *
     * @return
     */
    @PerActivity
    @Provides
    public ForgetPasswordContract.Present provideForgetPasswordPresent() {
        return new ForgetPasswordPresent(mView);
    }
}
