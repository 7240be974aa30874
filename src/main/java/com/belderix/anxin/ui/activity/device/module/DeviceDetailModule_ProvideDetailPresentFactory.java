/*
 * Dagger factory that gets the device detail presenter from DeviceDetailModule each time get runs
 * and refuses a null result.
 */
package com.belderix.anxin.ui.activity.device.module;

import com.belderix.anxin.ui.activity.device.contract.DeviceDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceDetailModule_ProvideDetailPresentFactory
    implements Factory<DeviceDetailContract.Present> {
  private final DeviceDetailModule module;

  public DeviceDetailModule_ProvideDetailPresentFactory(DeviceDetailModule module) {
    this.module = module;
  }

  @Override
  public DeviceDetailContract.Present get() {
    // A null return from the module makes checkNotNull throw a NullPointerException with this
    // message, because the provider is not @Nullable.
    return Preconditions.checkNotNull(
        module.provideDetailPresent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper that wraps the module; nothing is built until get is called.
   */
  public static Factory<DeviceDetailContract.Present> create(DeviceDetailModule module) {
    return new DeviceDetailModule_ProvideDetailPresentFactory(module);
  }
}
