/*
 * Adapts LoginModule to Dagger's Factory: create wraps the module, and each get builds a presenter
 * through provideLoginPresent, failing with a NullPointerException carrying the given message if
 * that method returns null.
 */
package com.belderix.anxin.ui.activity.access.module;

import com.belderix.anxin.ui.activity.access.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginPresentFactory implements Factory<LoginContract.Present> {
    private final LoginModule module;

    public LoginModule_ProvideLoginPresentFactory(LoginModule module) {
        this.module = module;
    }

    @Override
    public LoginContract.Present get() {
        return Preconditions.checkNotNull(module.provideLoginPresent(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoginContract.Present> create(LoginModule module) {
        return new LoginModule_ProvideLoginPresentFactory(module);
    }
}
