/*
 * Fills the injected presenter field of a DeviceDetailActivity from a Provider of
 * DeviceDetailContract.Present. Callers can use the MembersInjector returned by create, or the
 * static injectPresent, which sets the same field directly.
 */
package com.belderix.anxin.ui.activity.device;

import com.belderix.anxin.ui.activity.device.contract.DeviceDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceDetailActivity_MembersInjector implements MembersInjector<DeviceDetailActivity> {
    private final Provider<DeviceDetailContract.Present> presentProvider;

    public DeviceDetailActivity_MembersInjector(Provider<DeviceDetailContract.Present> presentProvider) {
        this.presentProvider = presentProvider;
    }

    public static MembersInjector<DeviceDetailActivity> create(Provider<DeviceDetailContract.Present> presentProvider) {
        return new DeviceDetailActivity_MembersInjector(presentProvider);
    }

    @Override
    public void injectMembers(DeviceDetailActivity instance) {
        // A null activity is rejected before the provider is asked for anything. The static
        // injectPresent below has no such check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection calls get() again, so whether two activities share one presenter
            // depends on the provider's scope.
            instance.present = presentProvider.get();
        }
    }

    public static void injectPresent(DeviceDetailActivity instance, Provider<DeviceDetailContract.Present> presentProvider) {
        instance.present = presentProvider.get();
    }
}
