/*
 * Refuses any edit that would leave the field as something other than digits with an optional
 * point and at most two decimals.
 */
package com.belderix.anxin.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入：只允许数字和一个小数点，小数最多两位。
 */
public class CashInputFilter implements InputFilter {
    private static final Pattern MONEY = Pattern.compile("\\d*(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit: the kept head, the new input, then the
        // kept tail. For example, "12.3" plus "4" passes, while "12.34" plus "5" is refused; an
        // empty result also matches.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // 不合规则时拒绝这次输入
        return MONEY.matcher(result).matches() ? null : "";
    }
}
