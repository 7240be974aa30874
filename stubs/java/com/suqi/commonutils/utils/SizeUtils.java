// Stand-in for com.suqi.commonutils's SizeUtils.
package com.suqi.commonutils.utils;

import android.content.Context;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
