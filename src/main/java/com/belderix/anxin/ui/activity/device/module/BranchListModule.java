/*
 * Dagger module that keeps the branch list view passed to its constructor and binds a
 * BranchListPresent built around it as that screen's presenter.
 */
package com.belderix.anxin.ui.activity.device.module;

import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.device.contract.BranchListContract;
import com.belderix.anxin.ui.activity.device.present.BranchListPresent;

import dagger.Provides;

@dagger.Module
public final class BranchListModule {

    private final BranchListContract.View mView;

    public BranchListModule(BranchListContract.View mView) {
        this.mView = mView;
    }

    @PerActivity
    @Provides
    public BranchListContract.Present provideLineListPresent(){
        // Every call creates a new presenter around the same stored view.
        return new BranchListPresent(mView);
    }
}
