/*
 * Builds the forget-password object graph. The Builder collects a ForgetPasswordModule and an
 * ApplicationComponent, build checks that both are present, and initialize wires a cached
 * presenter provider into the activity's members injector. inject then hands each
 * ForgetPasswordActivity to that injector, which sets its presenter field.
 */
package com.belderix.anxin.ui.activity.access.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.ui.activity.access.ForgetPasswordActivity;
import com.belderix.anxin.ui.activity.access.ForgetPasswordActivity_MembersInjector;
import com.belderix.anxin.ui.activity.access.contract.ForgetPasswordContract;
import com.belderix.anxin.ui.activity.access.module.ForgetPasswordModule;
import com.belderix.anxin.ui.activity.access.module.ForgetPasswordModule_ProvideForgetPasswordPresentFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerForgetPasswordComponent implements ForgetPasswordComponent {
  private Provider<ForgetPasswordContract.Present> provideForgetPasswordPresentProvider;

  private MembersInjector<ForgetPasswordActivity> forgetPasswordActivityMembersInjector;

  private DaggerForgetPasswordComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The Builder constructor is private, so this is the only way to obtain one.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck.provider keeps the first presenter the module factory returns, so every activity
    // injected by this component instance gets that one presenter, while a new component creates a
    // new one.
    this.provideForgetPasswordPresentProvider = DoubleCheck.provider(ForgetPasswordModule_ProvideForgetPasswordPresentFactory.create(builder.forgetPasswordModule));
    this.forgetPasswordActivityMembersInjector = ForgetPasswordActivity_MembersInjector.create(provideForgetPasswordPresentProvider);
  }

  @Override
  public void inject(ForgetPasswordActivity activity) {
    forgetPasswordActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ForgetPasswordModule forgetPasswordModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public ForgetPasswordComponent build() {
      // Both setters must be called before build, or it throws IllegalStateException naming the
      // missing class. The setters themselves reject null through Preconditions.checkNotNull,
      // which throws NullPointerException.
      if (forgetPasswordModule == null) {
        throw new IllegalStateException(ForgetPasswordModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerForgetPasswordComponent(this);
    }

    public Builder forgetPasswordModule(ForgetPasswordModule forgetPasswordModule) {
      this.forgetPasswordModule = Preconditions.checkNotNull(forgetPasswordModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
