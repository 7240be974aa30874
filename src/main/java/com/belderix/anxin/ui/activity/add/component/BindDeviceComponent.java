/*
 * Declares the per-activity injector for BindDeviceActivity. It takes its presenter from
 * BindDeviceModule and needs an ApplicationComponent supplied as a dependency.
 */
package com.belderix.anxin.ui.activity.add.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.add.BindDeviceActivity;
import com.belderix.anxin.ui.activity.add.module.BindDeviceModule;

import dagger.Component;

@PerActivity @Component(dependencies = ApplicationComponent.class, modules = BindDeviceModule.class) public interface
BindDeviceComponent {

  void inject(BindDeviceActivity activity);
}
