/*
 * Builds the app-wide object graph from one ApplicationModule. The Builder checks that the module
 * is set, initialize wraps each module factory in DoubleCheck, and the three getters hand out
 * instances from those wrappers. Instances are made lazily on the first get, and inject does no
 * work.
 */
package com.belderix.anxin.application;

import com.suqi.commonutils.http.HttpApiWrapper;
import com.suqi.commonutils.utils.ToastManager;
import com.suqi.commonutils.utils.sputil.SharePreferencesWrapper;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-wide graph; each provider is cached once per component because of @Singleton.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<HttpApiWrapper> provideHttpApiWrapperProvider;

  private Provider<ToastManager> provideToastManagerProvider;

  private Provider<SharePreferencesWrapper> provideSharePreferenceProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call starts a fresh Builder, and every component built from one keeps its own cached
   * instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // With DoubleCheck, the first get calls the factory and stores the result; later gets from any
    // thread return that same instance for this component.
    this.provideHttpApiWrapperProvider =
        DoubleCheck.provider(ApplicationModule_ProvideHttpApiWrapperFactory.create(builder.applicationModule));

    this.provideToastManagerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideToastManagerFactory.create(builder.applicationModule));

    this.provideSharePreferenceProvider =
        DoubleCheck.provider(ApplicationModule_ProvideSharePreferenceFactory.create(builder.applicationModule));
  }

  @Override
  public void inject(AnXinApplication anXinApplication) {
    // AnXinApplication declares no @Inject fields, so there is nothing to fill.
    MembersInjectors.<AnXinApplication>noOp().injectMembers(anXinApplication);
  }

  @Override
  public HttpApiWrapper getHttpApiWrapper() {
    return provideHttpApiWrapperProvider.get();
  }

  @Override
  public ToastManager getToastManager() {
    return provideToastManagerProvider.get();
  }

  @Override
  public SharePreferencesWrapper getSharePregerence() {
    return provideSharePreferenceProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      // ApplicationModule has no no-arg constructor, so it must be supplied.
      if (applicationModule == null) {
        // Reached when applicationModule was never called; passing null to applicationModule fails
        // earlier, inside checkNotNull.
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // The builder is read only during construction, where initialize hands its module to the
      // three factories.
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
