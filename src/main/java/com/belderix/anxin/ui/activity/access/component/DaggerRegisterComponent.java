/*
 * Builds the registration object graph that RegisterActivity.setupActivityComponent asks for. The
 * Builder takes a RegisterModule and an ApplicationComponent, build checks both, and initialize
 * connects a cached presenter provider to RegisterActivity_MembersInjector. Each inject call then
 * assigns that presenter to the activity's present field.
 */
package com.belderix.anxin.ui.activity.access.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.ui.activity.access.RegisterActivity;
import com.belderix.anxin.ui.activity.access.RegisterActivity_MembersInjector;
import com.belderix.anxin.ui.activity.access.contract.RegisterContract;
import com.belderix.anxin.ui.activity.access.module.RegisterModule;
import com.belderix.anxin.ui.activity.access.module.RegisterModule_ProvideRegisterPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterComponent implements RegisterComponent {
  private Provider<RegisterContract.Present> provideRegisterPresenterProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private DaggerRegisterComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The only way to get a Builder, since its constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck.provider keeps the first presenter from the module factory, so repeated inject
    // calls on this instance hand out the same object; each activity builds its own component and
    // therefore its own presenter.
    this.provideRegisterPresenterProvider = DoubleCheck.provider(RegisterModule_ProvideRegisterPresenterFactory.create(builder.registerModule));
    this.registerActivityMembersInjector = RegisterActivity_MembersInjector.create(provideRegisterPresenterProvider);
  }

  @Override
  public void inject(RegisterActivity activity) {
    registerActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private RegisterModule registerModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public RegisterComponent build() {
      // A missing module or application component makes build throw IllegalStateException, and a
      // null argument to either setter throws NullPointerException from
      // Preconditions.checkNotNull.
      if (registerModule == null) {
        throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterComponent(this);
    }

    public Builder registerModule(RegisterModule registerModule) {
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
