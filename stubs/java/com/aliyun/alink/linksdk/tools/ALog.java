// Stand-in for the Aliyun IoT linksdk logger: writes to the Android log.
package com.aliyun.alink.linksdk.tools;

import android.util.Log;

public class ALog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
