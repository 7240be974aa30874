/*
 * Sends debug messages to Logcat under the tag "AnXin" unless the caller gives its own tag. A null
 * message is printed as the text "null".
 */
package com.belderix.anxin.utils;

import android.util.Log;

/**
 * 调试日志。
 */
public class ALogUtil {
    private static final String TAG = "AnXin";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
