/*
 * Dagger module that keeps the device detail view passed to its constructor and binds a
 * DeviceDetailPresent built around it as that screen's presenter.
 */
package com.belderix.anxin.ui.activity.device.module;

import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.device.contract.DeviceDetailContract;
import com.belderix.anxin.ui.activity.device.present.DeviceDetailPresent;

import dagger.Provides;

@dagger.Module
public final class DeviceDetailModule {

    private final DeviceDetailContract.View mView;

    public DeviceDetailModule(DeviceDetailContract.View mView) {
        this.mView = mView;
    }

    @PerActivity
    @Provides
    public DeviceDetailContract.Present provideDetailPresent(){
        // Builds a fresh presenter on every call, each tied to the one stored view.
        return new DeviceDetailPresent(mView);
    }
}
