/*
 * Adapts ResetPsdModule's provide method to a Factory. Each get() calls the module again, so any
 * caching comes from the wrapper the component places around it.
 */
package com.belderix.anxin.ui.activity.mine.module;

import com.belderix.anxin.ui.activity.mine.contract.ResetPsdContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResetPsdModule_ProvideResetPsdPresentFactory implements Factory<ResetPsdContract.Present> {
  private final ResetPsdModule module;

  public ResetPsdModule_ProvideResetPsdPresentFactory(ResetPsdModule module) {
    this.module = module;
  }

  @Override
  public ResetPsdContract.Present get() {
    // If the module returns null, this throws with the given message instead of leaving the
    // injected field empty.
    return Preconditions.checkNotNull(
        module.provideResetPsdPresent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResetPsdContract.Present> create(ResetPsdModule module) {
    return new ResetPsdModule_ProvideResetPsdPresentFactory(module);
  }
}
