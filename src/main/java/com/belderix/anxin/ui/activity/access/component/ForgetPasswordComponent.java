/*
 * Declares the forget-password Dagger component, scoped @PerActivity, which depends on
 * ApplicationComponent and takes its bindings from ForgetPasswordModule.
 */
package com.belderix.anxin.ui.activity.access.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.access.ForgetPasswordActivity;
import com.belderix.anxin.ui.activity.access.module.ForgetPasswordModule;

import dagger.Component;

/**
 * 忘记密码
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ForgetPasswordModule.class)
public interface ForgetPasswordComponent {

    /**
     * Implemented by DaggerForgetPasswordComponent; it fills the activity's injected fields.
     */
    void inject(ForgetPasswordActivity forgetPasswordActivity);
}
