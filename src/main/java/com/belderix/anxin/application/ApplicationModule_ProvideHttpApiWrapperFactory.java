/*
 * Dagger factory that obtains the HttpApiWrapper by calling
 * ApplicationModule.provideHttpApiWrapper on every get(); it holds no cached value of its own. A
 * null result fails at once instead of being injected.
 */
package com.belderix.anxin.application;

import com.suqi.commonutils.http.HttpApiWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("cast")
public final class ApplicationModule_ProvideHttpApiWrapperFactory implements Factory<HttpApiWrapper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideHttpApiWrapperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public HttpApiWrapper get() {
    return Preconditions.checkNotNull(
        module.provideHttpApiWrapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpApiWrapper> create(ApplicationModule module) {
    return new ApplicationModule_ProvideHttpApiWrapperFactory(module);
  }
}
