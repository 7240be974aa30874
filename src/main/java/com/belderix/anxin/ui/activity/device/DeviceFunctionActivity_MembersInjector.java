/*
 * Fills the injected presenter field of a DeviceFunctionActivity from a Provider of
 * DeviceFunctionContract.Present. setupActivityComponent reaches it through the activity's
 * component, either as the instance from create or through the static injectPresent.
 */
package com.belderix.anxin.ui.activity.device;

import com.belderix.anxin.ui.activity.device.contract.DeviceFunctionContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceFunctionActivity_MembersInjector implements MembersInjector<DeviceFunctionActivity> {
    private final Provider<DeviceFunctionContract.Present> presentProvider;

    public DeviceFunctionActivity_MembersInjector(Provider<DeviceFunctionContract.Present> presentProvider) {
        this.presentProvider = presentProvider;
    }

    public static MembersInjector<DeviceFunctionActivity> create(Provider<DeviceFunctionContract.Present> presentProvider) {
        return new DeviceFunctionActivity_MembersInjector(presentProvider);
    }

    @Override
    public void injectMembers(DeviceFunctionActivity instance) {
        // A null activity throws before the provider is used. injectPresent skips this check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The presenter must be set here before initView, which calls requestStatus on it.
            instance.present = presentProvider.get();
        }
    }

    public static void injectPresent(DeviceFunctionActivity instance, Provider<DeviceFunctionContract.Present> presentProvider) {
        instance.present = presentProvider.get();
    }
}
