// Stand-in for com.suqi.commonutils's StringUtils.
package com.suqi.commonutils.utils;

import java.util.regex.Pattern;

public final class StringUtils {
    // 大陆 11 位手机号
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    private StringUtils() {
    }

    /** null, empty or only whitespace */
    public static boolean isTrimEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    public static boolean isPhone(String s) {
        return s != null && PHONE.matcher(s).matches();
    }
}
