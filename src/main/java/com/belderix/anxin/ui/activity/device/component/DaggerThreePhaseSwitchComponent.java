/*
 * Serves four related three-phase switch activities from one component. The Builder takes a
 * ThreePhaseSwitchModule and an ApplicationComponent, and build() throws unless both are set. The
 * constructor's initialize creates one cached presenter provider and four members injectors that
 * all read from it. Each inject overload picks the injector matching the activity's static type,
 * so whichever of the four screens is injected from the same component instance receives the same
 * presenter object.
 */
package com.belderix.anxin.ui.activity.device.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.ui.activity.device.ThreePhaseSwitchActivity;
import com.belderix.anxin.ui.activity.device.ThreePhaseSwitchActivity_MembersInjector;
import com.belderix.anxin.ui.activity.device.ThreePhaseSwitchChildDeviceActivity;
import com.belderix.anxin.ui.activity.device.ThreePhaseSwitchChildDeviceActivity_MembersInjector;
import com.belderix.anxin.ui.activity.device.ThreePhaseSwitchChildDeviceFunctionActivity;
import com.belderix.anxin.ui.activity.device.ThreePhaseSwitchChildDeviceFunctionActivity_MembersInjector;
import com.belderix.anxin.ui.activity.device.ThreePhaseSwitchLouDianInfoActivity;
import com.belderix.anxin.ui.activity.device.ThreePhaseSwitchLouDianInfoActivity_MembersInjector;
import com.belderix.anxin.ui.activity.device.contract.ThreePhaseSwitchContract;
import com.belderix.anxin.ui.activity.device.module.ThreePhaseSwitchModule;
import com.belderix.anxin.ui.activity.device.module.ThreePhaseSwitchModule_ProvideThreePhaseSwitchPresentFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerThreePhaseSwitchComponent implements ThreePhaseSwitchComponent {
  /**
   * One provider field is shared by all four members injectors below, so the presenter is common
   * to every activity this component fills.
   */
  private Provider<ThreePhaseSwitchContract.Present> provideThreePhaseSwitchPresentProvider;

  /**
   * Fills ThreePhaseSwitchActivity and is used only by the first inject overload.
   */
  private MembersInjector<ThreePhaseSwitchActivity> threePhaseSwitchActivityMembersInjector;

  /**
   * Injector for the child device screen; it reads the same shared provider.
   */
  private MembersInjector<ThreePhaseSwitchChildDeviceActivity> threePhaseSwitchChildDeviceActivityMembersInjector;

  /**
   * Injector for the child device function screen, taking its presenter from the shared provider.
   */
  private MembersInjector<ThreePhaseSwitchChildDeviceFunctionActivity> threePhaseSwitchChildDeviceFunctionActivityMembersInjector;

  /**
   * Injector for ThreePhaseSwitchLouDianInfoActivity, fed by the same provider as the others.
   */
  private MembersInjector<ThreePhaseSwitchLouDianInfoActivity> threePhaseSwitchLouDianInfoActivityMembersInjector;

  private DaggerThreePhaseSwitchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // This is a single DoubleCheck for all four injectors. provideThreePhaseSwitchPresent runs
    // at most once for the whole component, not once per activity type.
    this.provideThreePhaseSwitchPresentProvider = DoubleCheck.provider(ThreePhaseSwitchModule_ProvideThreePhaseSwitchPresentFactory.create(builder.threePhaseSwitchModule));

    // Each injector is created after the provider field is set, because create captures the
    // field's current value; moving these lines above it would pass null.
    this.threePhaseSwitchActivityMembersInjector = ThreePhaseSwitchActivity_MembersInjector.create(provideThreePhaseSwitchPresentProvider);

    this.threePhaseSwitchChildDeviceActivityMembersInjector = ThreePhaseSwitchChildDeviceActivity_MembersInjector.create(provideThreePhaseSwitchPresentProvider);

    this.threePhaseSwitchChildDeviceFunctionActivityMembersInjector = ThreePhaseSwitchChildDeviceFunctionActivity_MembersInjector.create(provideThreePhaseSwitchPresentProvider);

    this.threePhaseSwitchLouDianInfoActivityMembersInjector = ThreePhaseSwitchLouDianInfoActivity_MembersInjector.create(provideThreePhaseSwitchPresentProvider);

  }

  /**
   * Java chooses the overload by the argument's declared type at compile time, so a caller holding
   * a ThreePhaseSwitchActivity reference always reaches this injector.
   */
  @Override
  public void inject(ThreePhaseSwitchActivity activity) {
    threePhaseSwitchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ThreePhaseSwitchChildDeviceActivity activity) {
    // Sets the child device activity's presenter from the shared cached provider, which is the
    // same object the other three screens get.
    threePhaseSwitchChildDeviceActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ThreePhaseSwitchChildDeviceFunctionActivity activity) {
    // Delegates to the child device function injector; the presenter it receives is the one
    // DoubleCheck already stored, if any screen asked for it first.
    threePhaseSwitchChildDeviceFunctionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ThreePhaseSwitchLouDianInfoActivity activity) {
    // Completes the fourth overload and mirrors the other three: the only difference is which
    // activity class the injector targets.
    threePhaseSwitchLouDianInfoActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ThreePhaseSwitchModule threePhaseSwitchModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * The same module and application component back all four activities, and both must be
     * supplied before building; the module is checked first.
     */
    public ThreePhaseSwitchComponent build() {
      if (threePhaseSwitchModule == null) {
        throw new IllegalStateException(ThreePhaseSwitchModule.class.getCanonicalName()
            + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerThreePhaseSwitchComponent(this);
    }

    public Builder threePhaseSwitchModule(ThreePhaseSwitchModule threePhaseSwitchModule) {
      // Rejects null with a NullPointerException and returns the builder so that calls can be
      // chained.
      this.threePhaseSwitchModule = Preconditions.checkNotNull(threePhaseSwitchModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
