/*
 * Supplies the device list presenter, built around the view handed to the constructor. The
 * @PerActivity scope keeps one instance for each component that uses this module.
 */
package com.belderix.anxin.ui.fragment.module;

import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.fragment.contract.DeviceListContract;
import com.belderix.anxin.ui.fragment.present.DeviceListPresent;

import dagger.Provides;

/**
 * Dagger module that supplies the device list presenter within activity scope.
 */
@dagger.Module
public final class DeviceListModule {
    /**
     * This is the view that every DeviceListPresent from this module is built with.
     */
    private final DeviceListContract.View mView;

    public DeviceListModule(DeviceListContract.View mView) {
        this.mView = mView;
    }

    @PerActivity
    @Provides
    public DeviceListContract.Present provideDeviceListPresent() {
        return new DeviceListPresent(mView);
    }
}
