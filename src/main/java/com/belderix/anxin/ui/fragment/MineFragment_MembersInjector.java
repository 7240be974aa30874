/*
 * Sets the present field of a MineFragment from a Provider of MineContract.Present, through either
 * the injectMembers method or the static injectPresent helper. Each call asks the provider for a
 * fresh value.
 */
package com.belderix.anxin.ui.fragment;

import com.belderix.anxin.ui.fragment.contract.MineContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
    private final Provider<MineContract.Present> presentProvider;

    public MineFragment_MembersInjector(Provider<MineContract.Present> presentProvider) {
        this.presentProvider = presentProvider;
    }

    public static MembersInjector<MineFragment> create(Provider<MineContract.Present> presentProvider) {
        return new MineFragment_MembersInjector(presentProvider);
    }

    @Override
    public void injectMembers(MineFragment instance) {
        // A null instance throws NullPointerException; it is not skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.present = presentProvider.get();
    }

    public static void injectPresent(MineFragment instance, Provider<MineContract.Present> presentProvider) {
        instance.present = presentProvider.get();
    }
}
