/*
 * Connects the device function screen to its presenter. The Builder stores a DeviceFunctionModule
 * and an ApplicationComponent, build() enforces that both were given, and initialize feeds a
 * memoized presenter provider into the activity's members injector. inject hands over the
 * activity, and since the provider caches, all activities injected from one component instance get
 * the identical presenter.
 */
package com.belderix.anxin.ui.activity.device.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.ui.activity.device.DeviceFunctionActivity;
import com.belderix.anxin.ui.activity.device.DeviceFunctionActivity_MembersInjector;
import com.belderix.anxin.ui.activity.device.contract.DeviceFunctionContract;
import com.belderix.anxin.ui.activity.device.module.DeviceFunctionModule;
import com.belderix.anxin.ui.activity.device.module.DeviceFunctionModule_ProvideFunctionPresentFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDeviceFunctionComponent implements DeviceFunctionComponent {
  private Provider<DeviceFunctionContract.Present> provideFunctionPresentProvider;

  private MembersInjector<DeviceFunctionActivity> deviceFunctionActivityMembersInjector;

  private DaggerDeviceFunctionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The first get() calls the module's provideFunctionPresent; DoubleCheck keeps that object and
    // hands it out on every later call.
    this.provideFunctionPresentProvider =
        DoubleCheck.provider(DeviceFunctionModule_ProvideFunctionPresentFactory.create(builder.deviceFunctionModule));

    // This reads provideFunctionPresentProvider, so it relies on the previous assignment having
    // already run.
    this.deviceFunctionActivityMembersInjector =
        DeviceFunctionActivity_MembersInjector.create(provideFunctionPresentProvider);
  }

  @Override
  public void inject(DeviceFunctionActivity activity) {
    // The activity must already be constructed; the injector writes the cached presenter into its
    // injected field.
    deviceFunctionActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private DeviceFunctionModule deviceFunctionModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException when a setter was skipped, checking the module before the
     * application component.
     */
    public DeviceFunctionComponent build() {
      if (deviceFunctionModule == null) {
        throw new IllegalStateException(DeviceFunctionModule.class.getCanonicalName()
            + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerDeviceFunctionComponent(this);
    }

    public Builder deviceFunctionModule(DeviceFunctionModule deviceFunctionModule) {
      // checkNotNull throws NullPointerException on null, so build() can treat null only as "never
      // set".
      this.deviceFunctionModule = Preconditions.checkNotNull(deviceFunctionModule);
      return this;
    }

    /**
     * Required by build() just like the module, even though it is checked only for presence here.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
