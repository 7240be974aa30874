/*
 * Fills the injected presenter field of ThreePhaseSwitchChildDeviceActivity from a Provider held
 * for the injector's lifetime. injectMembers rejects a null target with NullPointerException
 * before assigning. The static injectPresent sets the same field from any given provider without
 * that check.
 */
package com.belderix.anxin.ui.activity.device;

import com.belderix.anxin.ui.activity.device.contract.ThreePhaseSwitchContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreePhaseSwitchChildDeviceActivity_MembersInjector
    implements MembersInjector<ThreePhaseSwitchChildDeviceActivity> {
  private final Provider<ThreePhaseSwitchContract.Present> presentProvider;

  public ThreePhaseSwitchChildDeviceActivity_MembersInjector(Provider<ThreePhaseSwitchContract.Present> presentProvider) {
    this.presentProvider = presentProvider;
  }

  public static MembersInjector<ThreePhaseSwitchChildDeviceActivity> create(
      Provider<ThreePhaseSwitchContract.Present> presentProvider) {
    return new ThreePhaseSwitchChildDeviceActivity_MembersInjector(presentProvider);
  }

  @Override
  public void injectMembers(ThreePhaseSwitchChildDeviceActivity instance) {
    // The null check comes first so no provider call happens for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.present = presentProvider.get();
  }

  public static void injectPresent(
      ThreePhaseSwitchChildDeviceActivity instance, Provider<ThreePhaseSwitchContract.Present> presentProvider) {
    instance.present = presentProvider.get();
  }
}
