/*
 * Dagger component that joins the bindings of ApplicationComponent and WaterMeterModule to build
 * the water meter screen's dependencies.
 */
package com.belderix.anxin.ui.activity.device.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.device.WaterMeterActivity;
import com.belderix.anxin.ui.activity.device.module.WaterMeterModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = WaterMeterModule.class)
public interface WaterMeterComponent {
    /**
     * Fills the given activity's injected members from these bindings.
     */
    void inject(WaterMeterActivity activity);
}
