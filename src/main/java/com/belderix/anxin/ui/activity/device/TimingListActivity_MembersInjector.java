/*
 * Supplies TimingListActivity's presenter from a Provider. injectMembers rejects a null activity
 * with NullPointerException, then assigns whatever presentProvider.get() returns to the present
 * field. The static injectPresent makes the same assignment for a given instance without the null
 * guard.
 */
package com.belderix.anxin.ui.activity.device;

import com.belderix.anxin.ui.activity.device.contract.TimingListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimingListActivity_MembersInjector implements MembersInjector<TimingListActivity> {
  private final Provider<TimingListContract.Present> presentProvider;

  public TimingListActivity_MembersInjector(Provider<TimingListContract.Present> presentProvider) {
    this.presentProvider = presentProvider;
  }

  public static MembersInjector<TimingListActivity> create(
      Provider<TimingListContract.Present> presentProvider) {
    return new TimingListActivity_MembersInjector(presentProvider);
  }

  @Override
  public void injectMembers(TimingListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.present = presentProvider.get();
  }

  public static void injectPresent(
      TimingListActivity instance, Provider<TimingListContract.Present> presentProvider) {
    instance.present = presentProvider.get();
  }
}
