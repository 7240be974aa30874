/*
 * Dagger factory that requests the timing list presenter from TimingListModule on each get call
 * and rejects a null result.
 */
package com.belderix.anxin.ui.activity.device.module;

import com.belderix.anxin.ui.activity.device.contract.TimingListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimingListModule_ProvideTimingPresentFactory
    implements Factory<TimingListContract.Present> {
  private final TimingListModule module;

  public TimingListModule_ProvideTimingPresentFactory(TimingListModule module) {
    this.module = module;
  }

  @Override
  public TimingListContract.Present get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null,
    // because the provider is not @Nullable.
    return Preconditions.checkNotNull(
        module.provideTimingPresent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module only; the presenter is created lazily, when get runs.
   */
  public static Factory<TimingListContract.Present> create(TimingListModule module) {
    return new TimingListModule_ProvideTimingPresentFactory(module);
  }
}
