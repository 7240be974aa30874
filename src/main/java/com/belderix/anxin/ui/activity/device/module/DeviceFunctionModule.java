/*
 * Dagger module that keeps the device function view passed to its constructor and binds a
 * DeviceFunctionPresent built around it as that screen's presenter.
 */
package com.belderix.anxin.ui.activity.device.module;

import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.device.contract.DeviceFunctionContract;
import com.belderix.anxin.ui.activity.device.present.DeviceFunctionPresent;

import dagger.Provides;

@dagger.Module
public final class DeviceFunctionModule {
    private final DeviceFunctionContract.View mView;

    public DeviceFunctionModule(DeviceFunctionContract.View mView) {
        this.mView = mView;
    }

    @PerActivity
    @Provides
    public DeviceFunctionContract.Present provideFunctionPresent() {
        // Creates a new presenter on each call, always passing the view stored at construction.
        return new DeviceFunctionPresent(mView);
    }
}
