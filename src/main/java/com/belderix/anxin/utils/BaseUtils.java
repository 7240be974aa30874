/*
 * Tests for, and removes, characters in the range U+4E00 to U+9FA5. A single such character is
 * enough for isContainsChinese to return true, and both methods treat null input as shown below.
 */
package com.belderix.anxin.utils;

import java.util.regex.Pattern;

/**
 * 文本工具：中文字符判断与删除。
 */
public class BaseUtils {
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    public static boolean isContainsChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    public static String deleteChinese(String str) {
        return str == null ? null : CHINESE.matcher(str).replaceAll("");
    }
}
