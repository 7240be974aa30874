/*
 * Sets the presenter field of ThreePhaseSwitchChildDeviceFunctionActivity from a Provider of
 * ThreePhaseSwitchContract.Present. The same contract type feeds this activity and the
 * child-device screen. injectMembers throws NullPointerException for a null instance and otherwise
 * assigns presentProvider.get(). The static injectPresent does the same assignment without the
 * null check, using whatever provider the caller passes.
 */
package com.belderix.anxin.ui.activity.device;

import com.belderix.anxin.ui.activity.device.contract.ThreePhaseSwitchContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreePhaseSwitchChildDeviceFunctionActivity_MembersInjector
    implements MembersInjector<ThreePhaseSwitchChildDeviceFunctionActivity> {
  private final Provider<ThreePhaseSwitchContract.Present> presentProvider;

  public ThreePhaseSwitchChildDeviceFunctionActivity_MembersInjector(
      Provider<ThreePhaseSwitchContract.Present> presentProvider) {
    this.presentProvider = presentProvider;
  }

  public static MembersInjector<ThreePhaseSwitchChildDeviceFunctionActivity> create(
      Provider<ThreePhaseSwitchContract.Present> presentProvider) {
    return new ThreePhaseSwitchChildDeviceFunctionActivity_MembersInjector(presentProvider);
  }

  @Override
  public void injectMembers(ThreePhaseSwitchChildDeviceFunctionActivity instance) {
    // A null target fails here, before presentProvider.get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.present = presentProvider.get();
  }

  public static void injectPresent(
      ThreePhaseSwitchChildDeviceFunctionActivity instance, Provider<ThreePhaseSwitchContract.Present> presentProvider) {
    instance.present = presentProvider.get();
  }
}
