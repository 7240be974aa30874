/*
 * Dagger member injector that fills ThreePhaseSwitchActivity's package-private present field from
 * a Provider. injectMembers rejects a null activity, while the static injectPresent assigns
 * without that check.
 */
package com.belderix.anxin.ui.activity.device;

import com.belderix.anxin.ui.activity.device.contract.ThreePhaseSwitchContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreePhaseSwitchActivity_MembersInjector implements MembersInjector<ThreePhaseSwitchActivity> {
  /**
   * Whether get returns a new or a shared presenter depends on the component's binding.
   */
  private final Provider<ThreePhaseSwitchContract.Present> presentProvider;

  public ThreePhaseSwitchActivity_MembersInjector(
      Provider<ThreePhaseSwitchContract.Present> presentProvider) {
    this.presentProvider = presentProvider;
  }

  public static MembersInjector<ThreePhaseSwitchActivity> create(
      Provider<ThreePhaseSwitchContract.Present> presentProvider) {
    return new ThreePhaseSwitchActivity_MembersInjector(presentProvider);
  }

  @Override
  public void injectMembers(ThreePhaseSwitchActivity instance) {
    // A null instance fails fast with a descriptive message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.present = presentProvider.get();
  }

  public static void injectPresent(
      ThreePhaseSwitchActivity instance, Provider<ThreePhaseSwitchContract.Present> presentProvider) {
    instance.present = presentProvider.get();
  }
}
