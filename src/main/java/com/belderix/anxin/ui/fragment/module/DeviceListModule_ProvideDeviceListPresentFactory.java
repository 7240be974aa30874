/*
 * Adapts DeviceListModule to Dagger's Factory. Each get() calls provideDeviceListPresent again, so
 * any caching is left to whatever wraps this factory.
 */
package com.belderix.anxin.ui.fragment.module;

import com.belderix.anxin.ui.fragment.contract.DeviceListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that delegates device list presenter creation to DeviceListModule.
 */
public final class DeviceListModule_ProvideDeviceListPresentFactory implements Factory<DeviceListContract.Present> {
    private final DeviceListModule module;

    public DeviceListModule_ProvideDeviceListPresentFactory(DeviceListModule module) {
        this.module = module;
    }

    @Override
    public DeviceListContract.Present get() {
        // A null from the module becomes an exception carrying this message, instead of being
        // passed on as a presenter.
        return Preconditions.checkNotNull(module.provideDeviceListPresent(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DeviceListContract.Present> create(DeviceListModule module) {
        return new DeviceListModule_ProvideDeviceListPresentFactory(module);
    }
}
