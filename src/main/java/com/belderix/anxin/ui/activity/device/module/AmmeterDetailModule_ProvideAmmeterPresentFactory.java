/*
 * Dagger factory that asks AmmeterDetailModule for the ammeter presenter whenever get is called
 * and turns a null result into an error.
 */
package com.belderix.anxin.ui.activity.device.module;

import com.belderix.anxin.ui.activity.device.contract.AmmeterDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmmeterDetailModule_ProvideAmmeterPresentFactory
    implements Factory<AmmeterDetailContract.Present> {
  private final AmmeterDetailModule module;

  public AmmeterDetailModule_ProvideAmmeterPresentFactory(AmmeterDetailModule module) {
    this.module = module;
  }

  @Override
  public AmmeterDetailContract.Present get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null,
    // because the provider method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideAmmeterPresent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation helper that only stores the module; the module is not called until get runs.
   */
  public static Factory<AmmeterDetailContract.Present> create(AmmeterDetailModule module) {
    return new AmmeterDetailModule_ProvideAmmeterPresentFactory(module);
  }
}
