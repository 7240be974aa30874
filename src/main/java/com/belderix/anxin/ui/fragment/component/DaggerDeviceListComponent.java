/*
 * Connects a DeviceListFragment to its presenter. A Builder collects a DeviceListModule and an
 * ApplicationComponent, and build() checks that both are set. The constructor then makes a
 * presenter provider from the module and a members injector that reads from it. inject() passes
 * the fragment to that injector. The provider is wrapped in DoubleCheck, so every fragment
 * injected through one component instance gets the same presenter.
 */
package com.belderix.anxin.ui.fragment.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.ui.fragment.DeviceListFragment;
import com.belderix.anxin.ui.fragment.DeviceListFragment_MembersInjector;
import com.belderix.anxin.ui.fragment.contract.DeviceListContract;
import com.belderix.anxin.ui.fragment.module.DeviceListModule;
import com.belderix.anxin.ui.fragment.module.DeviceListModule_ProvideDeviceListPresentFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDeviceListComponent implements DeviceListComponent {
  private Provider<DeviceListContract.Present> provideDeviceListPresentProvider;

  private MembersInjector<DeviceListFragment> deviceListFragmentMembersInjector;

  private DaggerDeviceListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the result: the module's provide method runs on the first get(), and
    // later calls return that same instance.
    this.provideDeviceListPresentProvider =
        DoubleCheck.provider(
            DeviceListModule_ProvideDeviceListPresentFactory.create(builder.deviceListModule));

    // The injector receives the provider, so the provider has to be assigned first in initialize.
    this.deviceListFragmentMembersInjector =
        DeviceListFragment_MembersInjector.create(provideDeviceListPresentProvider);
  }

  @Override
  public void inject(DeviceListFragment fragment) {
    deviceListFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private DeviceListModule deviceListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever part was never set. The setters already reject
     * null, so only a missed call reaches these checks.
     */
    public DeviceListComponent build() {
      if (deviceListModule == null) {
        throw new IllegalStateException(
            DeviceListModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeviceListComponent(this);
    }

    public Builder deviceListModule(DeviceListModule deviceListModule) {
      this.deviceListModule = Preconditions.checkNotNull(deviceListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
