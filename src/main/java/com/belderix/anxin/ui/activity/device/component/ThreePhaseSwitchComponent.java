/*
 * Declares one activity-scoped component that can fill any of four three-phase switch activities,
 * all from ThreePhaseSwitchModule with ApplicationComponent as a dependency.
 */
package com.belderix.anxin.ui.activity.device.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.device.ThreePhaseSwitchActivity;
import com.belderix.anxin.ui.activity.device.ThreePhaseSwitchChildDeviceActivity;
import com.belderix.anxin.ui.activity.device.ThreePhaseSwitchChildDeviceFunctionActivity;
import com.belderix.anxin.ui.activity.device.ThreePhaseSwitchLouDianInfoActivity;
import com.belderix.anxin.ui.activity.device.module.ThreePhaseSwitchModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,modules = ThreePhaseSwitchModule.class)
public interface ThreePhaseSwitchComponent {
    /**
     * The four overloads differ only in parameter type; the compiler picks one by the argument's
     * declared type, and each is served by its own injector.
     */
    void inject(ThreePhaseSwitchActivity activity);
    /**
     * Fills the child device screen; it shares its presenter source with the other three
     * overloads.
     */
    void inject(ThreePhaseSwitchChildDeviceActivity activity);
    void inject(ThreePhaseSwitchChildDeviceFunctionActivity activity);
    void inject(ThreePhaseSwitchLouDianInfoActivity activity);
}
