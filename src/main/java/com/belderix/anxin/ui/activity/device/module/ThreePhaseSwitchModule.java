package com.belderix.anxin.ui.activity.device.module;

import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.device.contract.ThreePhaseSwitchContract;
import com.belderix.anxin.ui.activity.device.present.ThreePhaseSwitchPresent;

import dagger.Provides;

/**
 * Supplies the three-phase switch presenter bound to the given view.
 */
@dagger.Module
public final class ThreePhaseSwitchModule {
    private final ThreePhaseSwitchContract.View mView;

    public ThreePhaseSwitchModule(ThreePhaseSwitchContract.View mView) {
        this.mView = mView;
    }

    /**
     * Despite the method name, this returns a three-phase switch presenter; one per component.
     */
    @PerActivity
    @Provides
    public ThreePhaseSwitchContract.Present provideWaterMeterPresent(){
        return new ThreePhaseSwitchPresent(mView);
    }
}
