/*
 * Builds LoginPresent instances for injection: each get pulls the current view from the supplied
 * Provider and passes it to the constructor, so a new presenter is created per call.
 */
package com.belderix.anxin.ui.activity.access.present;

import com.belderix.anxin.ui.activity.access.contract.LoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresent_Factory implements Factory<LoginPresent> {
    private final Provider<LoginContract.View> mViewProvider;

    public LoginPresent_Factory(Provider<LoginContract.View> mViewProvider) {
        this.mViewProvider = mViewProvider;
    }

    @Override
    public LoginPresent get() {
        return new LoginPresent(mViewProvider.get());
    }

    public static Factory<LoginPresent> create(Provider<LoginContract.View> mViewProvider) {
        return new LoginPresent_Factory(mViewProvider);
    }
}
