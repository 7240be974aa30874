/*
 * Declares a singleton-scoped Dagger graph built from ApplicationModule that injects
 * AnXinApplication and exposes the HTTP wrapper, toast manager and preferences wrapper the module
 * provides.
 */
package com.belderix.anxin.application;

import com.suqi.commonutils.http.HttpApiWrapper;
import com.suqi.commonutils.utils.ToastManager;
import com.suqi.commonutils.utils.sputil.SharePreferencesWrapper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    void inject(AnXinApplication anXinApplication);

    HttpApiWrapper getHttpApiWrapper();
    ToastManager   getToastManager();
    SharePreferencesWrapper getSharePregerence();
}
