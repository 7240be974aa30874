/*
 * Wires the timing list screen. Its Builder collects a TimingListModule and an
 * ApplicationComponent, build() requires both, and initialize attaches a caching timing presenter
 * provider to the activity's members injector. inject passes a TimingListActivity to that
 * injector, so one component instance yields one presenter for all activities it injects.
 */
package com.belderix.anxin.ui.activity.device.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.ui.activity.device.TimingListActivity;
import com.belderix.anxin.ui.activity.device.TimingListActivity_MembersInjector;
import com.belderix.anxin.ui.activity.device.contract.TimingListContract;
import com.belderix.anxin.ui.activity.device.module.TimingListModule;
import com.belderix.anxin.ui.activity.device.module.TimingListModule_ProvideTimingPresentFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTimingListComponent implements TimingListComponent {
  private Provider<TimingListContract.Present> provideTimingPresentProvider;

  private MembersInjector<TimingListActivity> timingListActivityMembersInjector;

  private DaggerTimingListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck ensures provideTimingPresent is invoked on the first get() only and that its
    // result is returned on every later get().
    this.provideTimingPresentProvider =
        DoubleCheck.provider(TimingListModule_ProvideTimingPresentFactory.create(builder.timingListModule));

    // Must follow the provider assignment, since the injector keeps the value of
    // provideTimingPresentProvider at creation time.
    this.timingListActivityMembersInjector =
        TimingListActivity_MembersInjector.create(provideTimingPresentProvider);
  }

  @Override
  public void inject(TimingListActivity activity) {
    // Writes the cached timing presenter into the given activity's injected field.
    timingListActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private TimingListModule timingListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming whichever required input is still null, checking the
     * module first.
     */
    public TimingListComponent build() {
      if (timingListModule == null) {
        throw new IllegalStateException(TimingListModule.class.getCanonicalName()
            + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerTimingListComponent(this);
    }

    public Builder timingListModule(TimingListModule timingListModule) {
      // A null module is rejected here with a NullPointerException, before build() ever runs.
      this.timingListModule = Preconditions.checkNotNull(timingListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
