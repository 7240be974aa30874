/*
 * The per-activity injection point for the reset-password screen. It takes presenter bindings from
 * ResetPsdModule and depends on ApplicationComponent, which its builder requires.
 */
package com.belderix.anxin.ui.activity.mine.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.mine.ResetPasswordActivity;
import com.belderix.anxin.ui.activity.mine.module.ResetPsdModule;

import dagger.Component;

@PerActivity
@Component(dependencies = {ApplicationComponent.class}, modules = ResetPsdModule.class)
public interface ResetPsdComponent {
    void inject(ResetPasswordActivity resetPasswordActivity);
}
