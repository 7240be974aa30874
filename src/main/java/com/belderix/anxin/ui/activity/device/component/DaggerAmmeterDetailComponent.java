/*
 * Wires the ammeter detail screen. The nested Builder collects an AmmeterDetailModule and an
 * ApplicationComponent, and build() refuses to proceed unless both are present. The private
 * constructor links a caching presenter provider to the activity's members injector, and injcet
 * then passes the activity to that injector. Activities injected through the same component
 * instance all receive the same presenter object.
 */
package com.belderix.anxin.ui.activity.device.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.ui.activity.device.AmmeterDetailActivity;
import com.belderix.anxin.ui.activity.device.AmmeterDetailActivity_MembersInjector;
import com.belderix.anxin.ui.activity.device.contract.AmmeterDetailContract;
import com.belderix.anxin.ui.activity.device.module.AmmeterDetailModule;
import com.belderix.anxin.ui.activity.device.module.AmmeterDetailModule_ProvideAmmeterPresentFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAmmeterDetailComponent implements AmmeterDetailComponent {
  private Provider<AmmeterDetailContract.Present> provideAmmeterPresentProvider;

  private MembersInjector<AmmeterDetailActivity> ammeterDetailActivityMembersInjector;

  private DaggerAmmeterDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck caches the module's factory: the first get() runs the module's provide method,
    // and every later get() returns that stored presenter.
    this.provideAmmeterPresentProvider =
        DoubleCheck.provider(AmmeterDetailModule_ProvideAmmeterPresentFactory.create(builder.ammeterDetailModule));

    // The injector is built after the provider because it captures the field's value; swapping the
    // two statements would give it null.
    this.ammeterDetailActivityMembersInjector =
        AmmeterDetailActivity_MembersInjector.create(provideAmmeterPresentProvider);
  }

  @Override
  public void injcet(AmmeterDetailActivity activity) {
    // Delegates entirely to the injector, which reads the presenter from the cached provider and
    // stores it in the activity.
    ammeterDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AmmeterDetailModule ammeterDetailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Both setters must run before this call; a missing one raises an IllegalStateException whose
     * message starts with that type's canonical name.
     */
    public AmmeterDetailComponent build() {
      if (ammeterDetailModule == null) {
        throw new IllegalStateException(AmmeterDetailModule.class.getCanonicalName()
            + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerAmmeterDetailComponent(this);
    }

    public Builder ammeterDetailModule(AmmeterDetailModule ammeterDetailModule) {
      // Rejects null at once with a NullPointerException, so a null seen in build() means only
      // that the setter was never called.
      this.ammeterDetailModule = Preconditions.checkNotNull(ammeterDetailModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
