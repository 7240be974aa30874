/*
 * Supplies the registration presenter: the module keeps the view passed to its constructor and
 * hands it to a new RegisterPresent on each provide call, with the activity scope annotation.
 */
package com.belderix.anxin.ui.activity.access.module;

import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.access.contract.RegisterContract;
import com.belderix.anxin.ui.activity.access.present.RegisterPresent;

import dagger.Provides;

@dagger.Module
public final class RegisterModule {
    private final RegisterContract.View mView;

    public RegisterModule(RegisterContract.View mView) {
        this.mView = mView;
    }

    /**
     * provides RegisterPresent
     *
     * @return
     */
    @PerActivity
    @Provides
    public RegisterContract.Present provideRegisterPresenter() {
        return new RegisterPresent(mView);
    }
}
