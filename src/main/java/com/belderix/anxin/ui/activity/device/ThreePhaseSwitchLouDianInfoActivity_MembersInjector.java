/*
 * Dagger members injector that sets the activity's package-visible present field from a provider.
 * injectMembers throws NullPointerException for a null activity and takes a new value from the
 * provider on each call. The static injectPresent makes the same assignment without the null
 * check. create simply wraps the provider in a new injector.
 */
package com.belderix.anxin.ui.activity.device;

import com.belderix.anxin.ui.activity.device.contract.ThreePhaseSwitchContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreePhaseSwitchLouDianInfoActivity_MembersInjector
    implements MembersInjector<ThreePhaseSwitchLouDianInfoActivity> {
  private final Provider<ThreePhaseSwitchContract.Present> presentProvider;

  public ThreePhaseSwitchLouDianInfoActivity_MembersInjector(
      Provider<ThreePhaseSwitchContract.Present> presentProvider) {
    this.presentProvider = presentProvider;
  }

  public static MembersInjector<ThreePhaseSwitchLouDianInfoActivity> create(
      Provider<ThreePhaseSwitchContract.Present> presentProvider) {
    return new ThreePhaseSwitchLouDianInfoActivity_MembersInjector(presentProvider);
  }

  @Override
  public void injectMembers(ThreePhaseSwitchLouDianInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.present = presentProvider.get();
  }

  public static void injectPresent(ThreePhaseSwitchLouDianInfoActivity instance,
      Provider<ThreePhaseSwitchContract.Present> presentProvider) {
    instance.present = presentProvider.get();
  }
}
