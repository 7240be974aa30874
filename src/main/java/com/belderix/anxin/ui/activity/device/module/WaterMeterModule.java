/*
 * Dagger module that keeps the water meter view passed to its constructor and binds a
 * WaterMeterPresent built around it as that screen's presenter.
 */
package com.belderix.anxin.ui.activity.device.module;

import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.device.contract.WaterMeterContract;
import com.belderix.anxin.ui.activity.device.present.WaterMeterPresent;

import dagger.Provides;

@dagger.Module
public final class WaterMeterModule {
    private final WaterMeterContract.View mView;

    public WaterMeterModule(WaterMeterContract.View mView) {
        this.mView = mView;
    }

    @PerActivity
    @Provides
    public WaterMeterContract.Present provideWaterMeterPresent(){
        // Each call makes a new presenter that shares the single stored view.
        return new WaterMeterPresent(mView);
    }
}
