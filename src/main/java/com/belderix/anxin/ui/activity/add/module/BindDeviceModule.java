/*
 * Holds the view passed at construction and hands it to each BindDevicePresent it creates. The
 * PerActivity scope, applied through DoubleCheck in the component, means one presenter is made per
 * component.
 */
package com.belderix.anxin.ui.activity.add.module;

import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.add.contract.BindDeviceContract;
import com.belderix.anxin.ui.activity.add.present.BindDevicePresent;

import dagger.Module;
import dagger.Provides;

@Module public final class BindDeviceModule {

  private final BindDeviceContract.View mView;

  public BindDeviceModule(BindDeviceContract.View view) {
    mView = view;
  }

  @Provides @PerActivity
  public BindDeviceContract.Present provideBindPresent() {
    return new BindDevicePresent(mView);
  }
}
