/*
 * Dagger factory that fetches the branch list presenter from BranchListModule on each get call and
 * rejects a null result.
 */
package com.belderix.anxin.ui.activity.device.module;

import com.belderix.anxin.ui.activity.device.contract.BranchListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BranchListModule_ProvideLineListPresentFactory
    implements Factory<BranchListContract.Present> {
  private final BranchListModule module;

  public BranchListModule_ProvideLineListPresentFactory(BranchListModule module) {
    this.module = module;
  }

  @Override
  public BranchListContract.Present get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message,
    // because the provider is not @Nullable.
    return Preconditions.checkNotNull(
        module.provideLineListPresent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module without calling it; the presenter is built later, in get.
   */
  public static Factory<BranchListContract.Present> create(BranchListModule module) {
    return new BranchListModule_ProvideLineListPresentFactory(module);
  }
}
