/*
 * Adapts RegisterModule to Dagger's Factory: create wraps a module, and get delegates to
 * provideRegisterPresenter.
 */
package com.belderix.anxin.ui.activity.access.module;

import com.belderix.anxin.ui.activity.access.contract.RegisterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideRegisterPresenterFactory implements Factory<RegisterContract.Present> {
    private final RegisterModule module;

    public RegisterModule_ProvideRegisterPresenterFactory(RegisterModule module) {
        this.module = module;
    }

    @Override
    public RegisterContract.Present get() {
        // A null from the module method is rejected with a NullPointerException carrying this
        // message, so callers never receive a null presenter.
        return Preconditions.checkNotNull(module.provideRegisterPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RegisterContract.Present> create(RegisterModule module) {
        return new RegisterModule_ProvideRegisterPresenterFactory(module);
    }
}
