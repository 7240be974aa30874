/*
 * Supplies the login presenter: the module holds the view given at construction and, on each
 * provide call, wraps it in a new LoginPresent under the activity scope annotation.
 */
package com.belderix.anxin.ui.activity.access.module;

import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.access.contract.LoginContract;
import com.belderix.anxin.ui.activity.access.present.LoginPresent;

import dagger.Provides;

@dagger.Module
public final class LoginModule {
    private final LoginContract.View mView;

    public LoginModule(LoginContract.View mView) {
        this.mView = mView;
    }

    @PerActivity
    @Provides
    public LoginContract.Present provideLoginPresent() {
        return new LoginPresent(mView);
    }


}
