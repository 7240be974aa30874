/*
 * Holds the screen's view and supplies a presenter bound to it. The view must be given at
 * construction, because every presenter this module provides receives that same view.
 */
package com.belderix.anxin.ui.activity.mine.module;

import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.mine.contract.ResetPsdContract;
import com.belderix.anxin.ui.activity.mine.present.ResetPsdPresent;

import dagger.Module;
import dagger.Provides;

@Module
public final class ResetPsdModule {
    private final ResetPsdContract.View mView;

    public ResetPsdModule(ResetPsdContract.View view) {
        mView = view;
    }

    @Provides
    @PerActivity
    public ResetPsdContract.Present provideResetPsdPresent() {
        return new ResetPsdPresent(mView);
    }
}
