/*
 * Fills the present field of a DeviceListFragment that already exists. injectMembers takes a value
 * from the provider on each call, so whether fragments share a presenter depends on the provider
 * given to create.
 */
package com.belderix.anxin.ui.fragment;

import com.belderix.anxin.ui.fragment.contract.DeviceListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an existing DeviceListFragment from the provider.
 */
public final class DeviceListFragment_MembersInjector implements MembersInjector<DeviceListFragment> {
    private final Provider<DeviceListContract.Present> presentProvider;

    public DeviceListFragment_MembersInjector(Provider<DeviceListContract.Present> presentProvider) {
        this.presentProvider = presentProvider;
    }

    public static MembersInjector<DeviceListFragment> create(Provider<DeviceListContract.Present> presentProvider) {
        return new DeviceListFragment_MembersInjector(presentProvider);
    }

    @Override
    public void injectMembers(DeviceListFragment instance) {
        // A null fragment fails here, before the provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.present = presentProvider.get();
    }

    /**
     * Static form of the same assignment, without the null check.
     */
    public static void injectPresent(DeviceListFragment instance, Provider<DeviceListContract.Present> presentProvider) {
        instance.present = presentProvider.get();
    }
}
