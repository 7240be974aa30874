/*
 * Wires up injection for ResetPasswordActivity. A Builder collects a ResetPsdModule and an
 * ApplicationComponent, and build() refuses to proceed unless both are set. The constructor then
 * calls initialize, which links a cached presenter provider to a members injector. Callers set
 * both pieces, call build(), then call inject with the activity.
 */
package com.belderix.anxin.ui.activity.mine.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.ui.activity.mine.ResetPasswordActivity;
import com.belderix.anxin.ui.activity.mine.ResetPasswordActivity_MembersInjector;
import com.belderix.anxin.ui.activity.mine.contract.ResetPsdContract;
import com.belderix.anxin.ui.activity.mine.module.ResetPsdModule;
import com.belderix.anxin.ui.activity.mine.module.ResetPsdModule_ProvideResetPsdPresentFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerResetPsdComponent implements ResetPsdComponent {
  private Provider<ResetPsdContract.Present> provideResetPsdPresentProvider;

  private MembersInjector<ResetPasswordActivity> resetPasswordActivityMembersInjector;

  private DaggerResetPsdComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wrapping the factory in DoubleCheck means the module's provide method runs at most once per
   * component, so every injection gets the same presenter.
   */
  private void initialize(final Builder builder) {
    this.provideResetPsdPresentProvider =
        DoubleCheck.provider(ResetPsdModule_ProvideResetPsdPresentFactory.create(builder.resetPsdModule));

    this.resetPasswordActivityMembersInjector =
        ResetPasswordActivity_MembersInjector.create(provideResetPsdPresentProvider);
  }

  @Override
  public void inject(ResetPasswordActivity resetPasswordActivity) {
    // The members injector takes the presenter from the cached provider and writes it into the
    // activity's injected fields.
    resetPasswordActivityMembersInjector.injectMembers(resetPasswordActivity);
  }

  public static final class Builder {
    private ResetPsdModule resetPsdModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fails at build() with the missing type's canonical name, rather than later during injection.
     */
    public ResetPsdComponent build() {
      if (resetPsdModule == null) {
        throw new IllegalStateException(ResetPsdModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerResetPsdComponent(this);
    }

    public Builder resetPsdModule(ResetPsdModule resetPsdModule) {
      // A null argument throws here, so build() only passes once a real module has been supplied.
      this.resetPsdModule = Preconditions.checkNotNull(resetPsdModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
