/*
 * Dagger factory that asks ApplicationModule.provideToastManager for a new ToastManager on every
 * get(), keeping no instance itself; a null result throws rather than being injected.
 */
package com.belderix.anxin.application;

import com.suqi.commonutils.utils.ToastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("cast")
public final class ApplicationModule_ProvideToastManagerFactory implements Factory<ToastManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideToastManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ToastManager get() {
    return Preconditions.checkNotNull(
        module.provideToastManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ToastManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideToastManagerFactory(module);
  }
}
