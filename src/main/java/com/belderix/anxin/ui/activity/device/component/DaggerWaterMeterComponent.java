/*
 * Supplies the water meter activity with its presenter. The Builder takes a WaterMeterModule and
 * an ApplicationComponent, build() throws if either is absent, and initialize couples a memoized
 * presenter provider with the activity's members injector. inject forwards the activity to that
 * injector, and because the provider caches, every injection from one component instance shares
 * one presenter.
 */
package com.belderix.anxin.ui.activity.device.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.ui.activity.device.WaterMeterActivity;
import com.belderix.anxin.ui.activity.device.WaterMeterActivity_MembersInjector;
import com.belderix.anxin.ui.activity.device.contract.WaterMeterContract;
import com.belderix.anxin.ui.activity.device.module.WaterMeterModule;
import com.belderix.anxin.ui.activity.device.module.WaterMeterModule_ProvideWaterMeterPresentFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWaterMeterComponent implements WaterMeterComponent {
  private Provider<WaterMeterContract.Present> provideWaterMeterPresentProvider;

  private MembersInjector<WaterMeterActivity> waterMeterActivityMembersInjector;

  private DaggerWaterMeterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The module's provideWaterMeterPresent runs on the first get(); DoubleCheck returns that same
    // presenter afterwards.
    this.provideWaterMeterPresentProvider =
        DoubleCheck.provider(WaterMeterModule_ProvideWaterMeterPresentFactory.create(builder.waterMeterModule));

    // Relies on the provider field having just been assigned, so the two statements cannot be
    // swapped.
    this.waterMeterActivityMembersInjector =
        WaterMeterActivity_MembersInjector.create(provideWaterMeterPresentProvider);
  }

  @Override
  public void inject(WaterMeterActivity activity) {
    // The injector sets the activity's presenter from the cached provider.
    waterMeterActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private WaterMeterModule waterMeterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Both inputs are mandatory; a forgotten setter causes an IllegalStateException whose message
     * begins with that class's canonical name.
     */
    public WaterMeterComponent build() {
      if (waterMeterModule == null) {
        throw new IllegalStateException(WaterMeterModule.class.getCanonicalName()
            + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerWaterMeterComponent(this);
    }

    public Builder waterMeterModule(WaterMeterModule waterMeterModule) {
      // checkNotNull turns a null argument into an immediate NullPointerException and otherwise
      // stores the module.
      this.waterMeterModule = Preconditions.checkNotNull(waterMeterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
