/*
 * Adapts ForgetPasswordModule to Dagger's Factory interface: create wraps a module, and each get
 * asks that module for a presenter.
 */
package com.belderix.anxin.ui.activity.access.module;

import com.belderix.anxin.ui.activity.access.contract.ForgetPasswordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgetPasswordModule_ProvideForgetPasswordPresentFactory implements Factory<ForgetPasswordContract.Present> {
    private final ForgetPasswordModule module;

    public ForgetPasswordModule_ProvideForgetPasswordPresentFactory(ForgetPasswordModule module) {
        this.module = module;
    }

    @Override
    public ForgetPasswordContract.Present get() {
        // Each call reaches provideForgetPasswordPresent, which builds a fresh presenter; a null
        // result is rejected with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideForgetPasswordPresent(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ForgetPasswordContract.Present> create(ForgetPasswordModule module) {
        return new ForgetPasswordModule_ProvideForgetPasswordPresentFactory(module);
    }
}
