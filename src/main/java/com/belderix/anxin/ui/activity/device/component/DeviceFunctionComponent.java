/*
 * Declares the activity-scoped component that fills DeviceFunctionActivity using
 * DeviceFunctionModule and the ApplicationComponent dependency.
 */
package com.belderix.anxin.ui.activity.device.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.device.DeviceFunctionActivity;
import com.belderix.anxin.ui.activity.device.module.DeviceFunctionModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,modules = DeviceFunctionModule.class )
public interface DeviceFunctionComponent {
    /**
     * Hands the activity to the implementation's members injector, which sets its presenter.
     */
    void inject(DeviceFunctionActivity activity);
}
