/*
 * Dagger module that keeps the timing list view passed to its constructor and binds a
 * TimingListPresent built around it as that screen's presenter.
 */
package com.belderix.anxin.ui.activity.device.module;

import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.device.contract.TimingListContract;
import com.belderix.anxin.ui.activity.device.present.TimingListPresent;

import dagger.Provides;

@dagger.Module
public final class TimingListModule {

    private final TimingListContract.View mView;

    public TimingListModule(TimingListContract.View mView) {
        this.mView = mView;
    }

    @PerActivity
    @Provides
    public TimingListContract.Present provideTimingPresent(){
        // Returns a newly built presenter on each call, tied to the stored view.
        return new TimingListPresent(mView);
    }
}
