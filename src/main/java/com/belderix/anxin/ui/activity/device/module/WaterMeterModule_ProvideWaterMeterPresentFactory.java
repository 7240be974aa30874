/*
 * Dagger factory that fetches the water meter presenter from WaterMeterModule whenever get runs
 * and turns a null result into an error.
 */
package com.belderix.anxin.ui.activity.device.module;

import com.belderix.anxin.ui.activity.device.contract.WaterMeterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WaterMeterModule_ProvideWaterMeterPresentFactory
    implements Factory<WaterMeterContract.Present> {
  private final WaterMeterModule module;

  public WaterMeterModule_ProvideWaterMeterPresentFactory(WaterMeterModule module) {
    this.module = module;
  }

  @Override
  public WaterMeterContract.Present get() {
    // A null from the module makes checkNotNull throw a NullPointerException with this message,
    // because the provider method is not @Nullable.
    return Preconditions.checkNotNull(
        module.provideWaterMeterPresent(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper that only stores the module; each later get call asks it again.
   */
  public static Factory<WaterMeterContract.Present> create(WaterMeterModule module) {
    return new WaterMeterModule_ProvideWaterMeterPresentFactory(module);
  }
}
