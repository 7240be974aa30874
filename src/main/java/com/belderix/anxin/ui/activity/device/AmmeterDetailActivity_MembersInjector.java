/*
 * Dagger member injector for AmmeterDetailActivity: it sets the activity's present field by
 * calling presentProvider.get() each time it injects, either through injectMembers or through the
 * static injectPresent.
 */
package com.belderix.anxin.ui.activity.device;

import com.belderix.anxin.ui.activity.device.contract.AmmeterDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmmeterDetailActivity_MembersInjector implements MembersInjector<AmmeterDetailActivity> {
  private final Provider<AmmeterDetailContract.Present> presentProvider;

  public AmmeterDetailActivity_MembersInjector(Provider<AmmeterDetailContract.Present> presentProvider) {
    this.presentProvider = presentProvider;
  }

  public static MembersInjector<AmmeterDetailActivity> create(
      Provider<AmmeterDetailContract.Present> presentProvider) {
    return new AmmeterDetailActivity_MembersInjector(presentProvider);
  }

  @Override
  public void injectMembers(AmmeterDetailActivity instance) {
    // A null target fails at once with NullPointerException; the static injectPresent has no such
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.present = presentProvider.get();
  }

  public static void injectPresent(
      AmmeterDetailActivity instance, Provider<AmmeterDetailContract.Present> presentProvider) {
    instance.present = presentProvider.get();
  }
}
