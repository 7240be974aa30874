/*
 * Declares the Dagger component that injects a MineFragment from MineModule plus whatever
 * ApplicationComponent exposes, under the PerActivity scope.
 */
package com.belderix.anxin.ui.fragment.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.fragment.MineFragment;
import com.belderix.anxin.ui.fragment.module.MineModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,modules = MineModule.class)
public interface MineComponent {

    void inject(MineFragment fragment);

}
