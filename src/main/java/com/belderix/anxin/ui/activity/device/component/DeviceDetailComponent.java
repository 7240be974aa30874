/*
 * Declares the activity-scoped component for DeviceDetailActivity, built from DeviceDetailModule
 * with ApplicationComponent as its dependency.
 */
package com.belderix.anxin.ui.activity.device.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.device.DeviceDetailActivity;
import com.belderix.anxin.ui.activity.device.module.DeviceDetailModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,modules = DeviceDetailModule.class)
public interface DeviceDetailComponent {
    /**
     * Sets the activity's injected members; call it once the activity instance exists.
     */
    void inject(DeviceDetailActivity activity);
}
