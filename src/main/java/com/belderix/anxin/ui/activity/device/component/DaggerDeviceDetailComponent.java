/*
 * Supplies the device detail activity with its presenter. Builder gathers a DeviceDetailModule and
 * an ApplicationComponent, build() throws if either was skipped, and the constructor runs
 * initialize, which joins a once-only presenter provider to the activity's members injector. Each
 * inject call routes through that injector, so repeated injections from one component reuse the
 * same presenter.
 */
package com.belderix.anxin.ui.activity.device.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.ui.activity.device.DeviceDetailActivity;
import com.belderix.anxin.ui.activity.device.DeviceDetailActivity_MembersInjector;
import com.belderix.anxin.ui.activity.device.contract.DeviceDetailContract;
import com.belderix.anxin.ui.activity.device.module.DeviceDetailModule;
import com.belderix.anxin.ui.activity.device.module.DeviceDetailModule_ProvideDetailPresentFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDeviceDetailComponent implements DeviceDetailComponent {
  private Provider<DeviceDetailContract.Present> provideDetailPresentProvider;

  private MembersInjector<DeviceDetailActivity> deviceDetailActivityMembersInjector;

  private DaggerDeviceDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck stores the first presenter made by provideDetailPresent and returns it on every
    // later get().
    this.provideDetailPresentProvider =
        DoubleCheck.provider(DeviceDetailModule_ProvideDetailPresentFactory.create(builder.deviceDetailModule));

    // The injector holds the provider set above; it must be created after that field has been
    // filled in.
    this.deviceDetailActivityMembersInjector =
        DeviceDetailActivity_MembersInjector.create(provideDetailPresentProvider);
  }

  @Override
  public void inject(DeviceDetailActivity activity) {
    // Sets the activity's presenter field from the shared, cached provider.
    deviceDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private DeviceDetailModule deviceDetailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Builder setters can be called in any order, but both must be called; otherwise this throws
     * an IllegalStateException naming the missing class.
     */
    public DeviceDetailComponent build() {
      if (deviceDetailModule == null) {
        throw new IllegalStateException(DeviceDetailModule.class.getCanonicalName()
            + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerDeviceDetailComponent(this);
    }

    public Builder deviceDetailModule(DeviceDetailModule deviceDetailModule) {
      // Null is refused here with a NullPointerException, and the builder is returned so that
      // calls can be chained.
      this.deviceDetailModule = Preconditions.checkNotNull(deviceDetailModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
