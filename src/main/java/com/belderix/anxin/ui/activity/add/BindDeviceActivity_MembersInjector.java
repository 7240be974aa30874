/*
 * Fills BindDeviceActivity's present field from a Provider, either through an instance made by
 * create or through the static injectPresent. Each injection asks the provider again, so whether
 * the activity gets a shared or a fresh presenter depends on that provider.
 */
package com.belderix.anxin.ui.activity.add;

import com.belderix.anxin.ui.activity.add.contract.BindDeviceContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindDeviceActivity_MembersInjector implements MembersInjector<BindDeviceActivity> {
  private final Provider<BindDeviceContract.Present> presentProvider;

  public BindDeviceActivity_MembersInjector(Provider<BindDeviceContract.Present> presentProvider) {
    this.presentProvider = presentProvider;
  }

  public static MembersInjector<BindDeviceActivity> create(Provider<BindDeviceContract.Present> presentProvider) {
    return new BindDeviceActivity_MembersInjector(presentProvider);
  }

  @Override
  public void injectMembers(BindDeviceActivity instance) {
    // A null activity is refused with NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.present = presentProvider.get();
  }

  public static void injectPresent(BindDeviceActivity instance, Provider<BindDeviceContract.Present> presentProvider) {
    instance.present = presentProvider.get();
  }
}
