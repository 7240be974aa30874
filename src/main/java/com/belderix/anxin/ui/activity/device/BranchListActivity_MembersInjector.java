/*
 * Sets the present field of a BranchListActivity from a provider. injectMembers rejects a null
 * activity, while the static injectPresent assigns the field without that check. Each call asks
 * the provider for a value with get().
 */
package com.belderix.anxin.ui.activity.device;

import com.belderix.anxin.ui.activity.device.contract.BranchListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BranchListActivity_MembersInjector implements MembersInjector<BranchListActivity> {
  private final Provider<BranchListContract.Present> presentProvider;

  public BranchListActivity_MembersInjector(Provider<BranchListContract.Present> presentProvider) {
    this.presentProvider = presentProvider;
  }

  public static MembersInjector<BranchListActivity> create(Provider<BranchListContract.Present> presentProvider) {
    return new BranchListActivity_MembersInjector(presentProvider);
  }

  @Override
  public void injectMembers(BranchListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-visible, which lets this class assign it directly.
    instance.present = presentProvider.get();
  }

  public static void injectPresent(BranchListActivity instance, Provider<BranchListContract.Present> presentProvider) {
    instance.present = presentProvider.get();
  }
}
