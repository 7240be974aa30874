// Stand-in for com.suqi.commonutils's SharePreferencesWrapper.
package com.suqi.commonutils.utils.sputil;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

/**
 * Key/value store over the app's SharedPreferences file "anxin".
 */
public class SharePreferencesWrapper {
    private static final String NAME = "anxin";

    private final SharedPreferences preferences;

    private SharePreferencesWrapper(Application application) {
        preferences = application.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharePreferencesWrapper getSharedPreferencesInstance(WeakReference<Application> application) {
        return new SharePreferencesWrapper(application.get());
    }

    /** null when nothing is stored under key */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** 0 when nothing is stored under key */
    public int getInteger(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInteger(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
