/*
 * Declares the registration Dagger component, scoped @PerActivity, which depends on
 * ApplicationComponent and takes its presenter binding from RegisterModule.
 */
package com.belderix.anxin.ui.activity.access.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.access.RegisterActivity;
import com.belderix.anxin.ui.activity.access.module.RegisterModule;

import dagger.Component;

/**
 * 注册
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = RegisterModule.class)
public interface RegisterComponent {
    /**
     * Implemented by DaggerRegisterComponent; RegisterActivity calls it on itself to receive its
     * presenter.
     */
    void inject(RegisterActivity registerActivity);
}
