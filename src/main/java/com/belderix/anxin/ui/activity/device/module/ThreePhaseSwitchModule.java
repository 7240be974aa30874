/*
 * Dagger module that keeps the three-phase switch view passed to its constructor and binds a
 * ThreePhaseSwitchPresent built around it as that screen's presenter.
 */
package com.belderix.anxin.ui.activity.device.module;

import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.device.contract.ThreePhaseSwitchContract;
import com.belderix.anxin.ui.activity.device.present.ThreePhaseSwitchPresent;

import dagger.Provides;

@dagger.Module
public final class ThreePhaseSwitchModule {
    private final ThreePhaseSwitchContract.View mView;

    public ThreePhaseSwitchModule(ThreePhaseSwitchContract.View mView) {
        this.mView = mView;
    }

    @PerActivity
    @Provides
    public ThreePhaseSwitchContract.Present provideThreePhaseSwitchPresent(){
        // Every call constructs a new presenter, each linked to the same stored view.
        return new ThreePhaseSwitchPresent(mView);
    }
}
