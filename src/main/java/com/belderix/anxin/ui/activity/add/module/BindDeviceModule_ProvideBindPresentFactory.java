/*
 * Adapts BindDeviceModule.provideBindPresent to Dagger's Factory interface. create wraps a module,
 * and get calls the module method on every call with no caching of its own.
 */
package com.belderix.anxin.ui.activity.add.module;

import com.belderix.anxin.ui.activity.add.contract.BindDeviceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindDeviceModule_ProvideBindPresentFactory implements Factory<BindDeviceContract.Present> {
  private final BindDeviceModule module;

  public BindDeviceModule_ProvideBindPresentFactory(BindDeviceModule module) {
    this.module = module;
  }

  @Override
  public BindDeviceContract.Present get() {
    // A null presenter from the module throws NullPointerException with this message instead of
    // being handed out.
    return Preconditions.checkNotNull(module.provideBindPresent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindDeviceContract.Present> create(BindDeviceModule module) {
    return new BindDeviceModule_ProvideBindPresentFactory(module);
  }
}
