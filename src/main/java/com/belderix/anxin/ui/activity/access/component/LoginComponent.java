/*
 * Declares the login Dagger component, scoped @PerActivity, which depends on ApplicationComponent
 * and takes its bindings from LoginModule.
 */
package com.belderix.anxin.ui.activity.access.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.access.LoginActivity;
import com.belderix.anxin.ui.activity.access.module.LoginModule;

import dagger.Component;

/**
 * 登录
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = LoginModule.class)
public interface LoginComponent {
    /**
     * Fills LoginActivity's injected fields from this graph.
     */
    void inject(LoginActivity loginActivity);
}
