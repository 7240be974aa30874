/*
 * Dagger members injector for WaterMeterActivity: it keeps a provider for the presenter and
 * assigns a fresh presenter from it to the activity's present field.
 */
package com.belderix.anxin.ui.activity.device;

import com.belderix.anxin.ui.activity.device.contract.WaterMeterContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaterMeterActivity_MembersInjector implements MembersInjector<WaterMeterActivity> {
  private final Provider<WaterMeterContract.Present> presentProvider;

  public WaterMeterActivity_MembersInjector(Provider<WaterMeterContract.Present> presentProvider) {
    this.presentProvider = presentProvider;
  }

  public static MembersInjector<WaterMeterActivity> create(
      Provider<WaterMeterContract.Present> presentProvider) {
    return new WaterMeterActivity_MembersInjector(presentProvider);
  }

  @Override
  public void injectMembers(WaterMeterActivity instance) {
    // A null activity is rejected with a NullPointerException before any assignment; the static
    // injectPresent below makes no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.present = presentProvider.get();
  }

  public static void injectPresent(WaterMeterActivity instance,
      Provider<WaterMeterContract.Present> presentProvider) {
    instance.present = presentProvider.get();
  }
}
