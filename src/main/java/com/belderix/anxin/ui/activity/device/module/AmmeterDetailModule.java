/*
 * Dagger module that keeps the view passed to its constructor and binds an AmmeterDetailPresent
 * built around it as the ammeter detail presenter.
 */
package com.belderix.anxin.ui.activity.device.module;

import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.device.contract.AmmeterDetailContract;
import com.belderix.anxin.ui.activity.device.present.AmmeterDetailPresent;

import dagger.Provides;

@dagger.Module
public final class AmmeterDetailModule {
    private final AmmeterDetailContract.View mView;

    public AmmeterDetailModule(AmmeterDetailContract.View mView) {
        this.mView = mView;
    }

    @PerActivity
    @Provides
    public AmmeterDetailContract.Present provideAmmeterPresent(){
        // Each call builds a new presenter wired to the stored view, so the view must be set
        // before the component asks for one.
        return new AmmeterDetailPresent(mView);
    }
}
