/*
 * Implements BindDeviceComponent. The Builder collects a BindDeviceModule and an
 * ApplicationComponent, and build checks that both are present. initialize then wires a presenter
 * provider into the members injector, which inject applies to a BindDeviceActivity.
 */
package com.belderix.anxin.ui.activity.add.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.ui.activity.add.BindDeviceActivity;
import com.belderix.anxin.ui.activity.add.BindDeviceActivity_MembersInjector;
import com.belderix.anxin.ui.activity.add.contract.BindDeviceContract;
import com.belderix.anxin.ui.activity.add.module.BindDeviceModule;
import com.belderix.anxin.ui.activity.add.module.BindDeviceModule_ProvideBindPresentFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBindDeviceComponent implements BindDeviceComponent {
  private Provider<BindDeviceContract.Present> provideBindPresentProvider;

  private MembersInjector<BindDeviceActivity> bindDeviceActivityMembersInjector;

  private DaggerBindDeviceComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first presenter created, so every injection through this component
    // instance receives the same BindDevicePresent, matching the PerActivity scope.
    this.provideBindPresentProvider = DoubleCheck.provider(BindDeviceModule_ProvideBindPresentFactory.create(builder.bindDeviceModule));

    this.bindDeviceActivityMembersInjector =
        BindDeviceActivity_MembersInjector.create(provideBindPresentProvider);
  }

  @Override
  public void inject(BindDeviceActivity activity) {
    bindDeviceActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private BindDeviceModule bindDeviceModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public BindDeviceComponent build() {
      // Both setters must be called before build; a missing one fails here rather than at
      // injection time.
      if (bindDeviceModule == null) {
        throw new IllegalStateException(BindDeviceModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBindDeviceComponent(this);
    }

    public Builder bindDeviceModule(BindDeviceModule bindDeviceModule) {
      // Null arguments are rejected when set, so build's null checks only catch setters that were
      // never called.
      this.bindDeviceModule = Preconditions.checkNotNull(bindDeviceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
