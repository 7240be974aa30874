/*
 * Dagger factory for the preferences wrapper: each get() calls
 * ApplicationModule.provideSharePreference again, and a null result throws instead of being
 * injected. create is the static entry point for building it from the module.
 */
package com.belderix.anxin.application;

import com.suqi.commonutils.utils.sputil.SharePreferencesWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("cast")
public final class ApplicationModule_ProvideSharePreferenceFactory
    implements Factory<SharePreferencesWrapper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSharePreferenceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharePreferencesWrapper get() {
    return Preconditions.checkNotNull(
        module.provideSharePreference(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharePreferencesWrapper> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSharePreferenceFactory(module);
  }
}
