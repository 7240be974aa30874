/*
 * Dagger factory that asks DeviceFunctionModule for the device function presenter on every get
 * call and rejects a null result.
 */
package com.belderix.anxin.ui.activity.device.module;

import com.belderix.anxin.ui.activity.device.contract.DeviceFunctionContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceFunctionModule_ProvideFunctionPresentFactory
    implements Factory<DeviceFunctionContract.Present> {
  private final DeviceFunctionModule module;

  public DeviceFunctionModule_ProvideFunctionPresentFactory(DeviceFunctionModule module) {
    this.module = module;
  }

  @Override
  public DeviceFunctionContract.Present get() {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null,
    // because the provider method is not @Nullable.
    return Preconditions.checkNotNull(
        module.provideFunctionPresent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module; the factory caches nothing, so each get asks the module again.
   */
  public static Factory<DeviceFunctionContract.Present> create(DeviceFunctionModule module) {
    return new DeviceFunctionModule_ProvideFunctionPresentFactory(module);
  }
}
