/*
 * Supplies the presenter for MineFragment, built around the view passed to the constructor. The
 * @PerActivity scope keeps a single instance for each component.
 */
package com.belderix.anxin.ui.fragment.module;

import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.fragment.contract.MineContract;
import com.belderix.anxin.ui.fragment.present.MinePresent;

import dagger.Provides;

/**
 * Dagger module that supplies the profile presenter within activity scope.
 */
@dagger.Module
public final class MineModule {
    /**
     * This is the view that each MinePresent from this module is built with.
     */
    private final MineContract.View mView;

    public MineModule(MineContract.View mView) {
        this.mView = mView;
    }

    @PerActivity
    @Provides
    public MineContract.Present provideMinePresent() {
        return new MinePresent(mView);
    }
}
