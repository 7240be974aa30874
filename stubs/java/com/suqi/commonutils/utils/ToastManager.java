// Stand-in for com.suqi.commonutils's ToastManager.
package com.suqi.commonutils.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Shows toasts with the application context; callable from any thread.
 */
public class ToastManager {
    private final WeakReference<Application> application;

    public ToastManager(WeakReference<Application> application) {
        this.application = application;
    }

    public void displayShortToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public void displayLongToast(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private void show(String text, int duration) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(application.get(), text, duration).show());
    }
}
