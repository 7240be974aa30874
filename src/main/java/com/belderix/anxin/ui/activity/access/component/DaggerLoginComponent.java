/* Builds the login object graph that LoginActivity.setupActivityComponent asks for. */
package com.belderix.anxin.ui.activity.access.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.ui.activity.access.LoginActivity;
import com.belderix.anxin.ui.activity.access.LoginActivity_MembersInjector;
import com.belderix.anxin.ui.activity.access.contract.LoginContract;
import com.belderix.anxin.ui.activity.access.module.LoginModule;
import com.belderix.anxin.ui.activity.access.module.LoginModule_ProvideLoginPresentFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires LoginActivity to its presenter. The presenter provider is wrapped in DoubleCheck, so one
 * component instance creates the presenter once and gives that same instance to every activity
 * passed to inject.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<LoginContract.Present> provideLoginPresentProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideLoginPresentProvider = DoubleCheck.provider(LoginModule_ProvideLoginPresentFactory.create(builder.loginModule));
    // The presenter provider must already exist here, because the injector captures it. In the
    // other order the injector would hold null.
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(provideLoginPresentProvider);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Both loginModule and applicationComponent must have been set before build, or it fails with
     * an IllegalStateException naming the missing class.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // Null is rejected when it is set, so the checks in build only catch a setter that was never
      // called.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
