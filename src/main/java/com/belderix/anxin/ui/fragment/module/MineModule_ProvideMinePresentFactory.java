/*
 * Adapts MineModule to Dagger's Factory. Every get() builds a new presenter, and
 * DaggerMineComponent wraps the factory in DoubleCheck so that only the first get() is used.
 */
package com.belderix.anxin.ui.fragment.module;

import com.belderix.anxin.ui.fragment.contract.MineContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that delegates profile presenter creation to MineModule.
 */
public final class MineModule_ProvideMinePresentFactory implements Factory<MineContract.Present> {
    private final MineModule module;

    public MineModule_ProvideMinePresentFactory(MineModule module) {
        this.module = module;
    }

    @Override
    public MineContract.Present get() {
        // A null from provideMinePresent raises an exception with this message, instead of
        // reaching the fragment.
        return Preconditions.checkNotNull(module.provideMinePresent(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MineContract.Present> create(MineModule module) {
        return new MineModule_ProvideMinePresentFactory(module);
    }
}
