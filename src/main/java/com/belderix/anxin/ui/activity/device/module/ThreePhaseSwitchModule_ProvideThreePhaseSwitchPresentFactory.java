/*
 * Dagger factory that gets the three-phase switch presenter from ThreePhaseSwitchModule whenever
 * get is called and fails on a null result.
 */
package com.belderix.anxin.ui.activity.device.module;

import com.belderix.anxin.ui.activity.device.contract.ThreePhaseSwitchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThreePhaseSwitchModule_ProvideThreePhaseSwitchPresentFactory
    implements Factory<ThreePhaseSwitchContract.Present> {
  private final ThreePhaseSwitchModule module;

  public ThreePhaseSwitchModule_ProvideThreePhaseSwitchPresentFactory(ThreePhaseSwitchModule module) {
    this.module = module;
  }

  @Override
  public ThreePhaseSwitchContract.Present get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message,
    // because the provider method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideThreePhaseSwitchPresent(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation helper that wraps the module; the factory holds no presenter of its own, so
   * each get call goes back to the module.
   */
  public static Factory<ThreePhaseSwitchContract.Present> create(
      ThreePhaseSwitchModule module) {
    return new ThreePhaseSwitchModule_ProvideThreePhaseSwitchPresentFactory(module);
  }
}
