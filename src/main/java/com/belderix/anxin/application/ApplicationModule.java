/*
 * Supplies app-wide objects to the Dagger graph from one weakly held Application. Each @Singleton
 * provider is scoped to the component, so the instance it first returns is reused for later
 * requests.
 */
package com.belderix.anxin.application;

import android.app.Application;

import com.suqi.commonutils.http.HttpApiWrapper;
import com.suqi.commonutils.utils.ToastManager;
import com.suqi.commonutils.utils.sputil.SharePreferencesWrapper;

import dagger.Provides;

import java.lang.ref.WeakReference;

import javax.inject.Singleton;

@dagger.Module
public final class ApplicationModule {

    /**
     * Held weakly, so get() yields null once the Application is collected; the shown factories
     * turn a null provider result into an exception rather than injecting it.
     */
    private final WeakReference<Application> applicationWeakReference;
    public ApplicationModule(WeakReference<Application> applicationWr){
        this.applicationWeakReference = applicationWr;
    }

    @Provides
    @Singleton
    public Application provideApplication(){
        return applicationWeakReference.get();
    }

    @Provides
    @Singleton
    public HttpApiWrapper provideHttpApiWrapper(){
        return HttpApiWrapper.getInstance(applicationWeakReference.get());
    }

    @Singleton
    @Provides
    public SharePreferencesWrapper provideSharePreference(){
        // Receives the reference itself rather than the Application, unlike provideHttpApiWrapper.
        return SharePreferencesWrapper.getSharedPreferencesInstance(applicationWeakReference);
    }

    @Provides
    @Singleton
    public ToastManager   provideToastManager() {
        return new ToastManager(applicationWeakReference);
    }
}
