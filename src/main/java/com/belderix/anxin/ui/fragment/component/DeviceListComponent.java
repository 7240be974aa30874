/*
 * Declares the Dagger component that injects a DeviceListFragment from DeviceListModule plus
 * whatever ApplicationComponent exposes. Bindings in the PerActivity scope live as long as one
 * component instance.
 */
package com.belderix.anxin.ui.fragment.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.fragment.DeviceListFragment;
import com.belderix.anxin.ui.fragment.module.DeviceListModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,modules = DeviceListModule.class)
public interface DeviceListComponent {

    void inject(DeviceListFragment fragment);

}
