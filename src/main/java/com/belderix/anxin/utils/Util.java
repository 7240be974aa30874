/*
 * Static helpers with no state of their own. Some read values that other code saves in the app's
 * shared preferences, such as the token and the request id that SendCommandUtil stores. Others
 * convert integers to and from binary and hex text with zero padding, or trim trailing zeros from
 * decimal text. The rest wrap Android APIs for input filtering, time zone offset and app version.
 */
package com.belderix.anxin.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.Spanned;

import com.alibaba.fastjson.JSON;
import com.belderix.anxin.application.AnXinApplication;
import com.suqi.commonutils.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Util {

    @NonNull
    public static InputFilter getInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String str = source.toString(); //获取输入的文本
                // Input that is empty or only whitespace is replaced by an empty string, so typed
                // spaces are dropped; text with any visible character, such as a pasted "a b", is
                // kept whole, inner spaces included.
                if (str.trim().length() < 1) { //判断是否为空，即用户点击空格键时
                    return "";
                }
                return source; //返回source，表示允许输入该字符
            }
        };
    }

    /**
     * 获取token
     */
    public static String getToken() {
        return AnXinApplication.getApplicationComponent().getSharePregerence().getString("sp_token");
    }

    /**
     * 获取返回结果的状态码
     * @param data
     */
    public static int getCode(String data) {
        // Expects a body like {"meta":{"code":200}}; a missing meta object or code throws instead
        // of giving a default.
        return JSON.parseObject(data).getJSONObject("meta").getInteger("code");
    }

    /**
     * 获取最后一次命令携带的请求ID
     */
    public static int getSaveRequireId(){
        // Returns the id that SendCommandUtil stored when it last drew a random request id; ids
        // passed in by callers are never stored here.
        return AnXinApplication.getApplicationComponent().getSharePregerence().getInteger("sp_require_id");
    }

    public static int getCurrentTimeZone() {
        Calendar cal = Calendar.getInstance();
        TimeZone timeZone = cal.getTimeZone();
        int offset = 0;
        // The result is minutes east of UTC and includes the daylight-saving shift only while it
        // applies now. For example, UTC+8 with no DST gives 28,800,000 ms / 60,000 = 480.
        if (timeZone.inDaylightTime(new Date())) {//判断是否存在夏令时
            offset = timeZone.getRawOffset() + timeZone.getDSTSavings();
            return offset / (60 * 1000);//时区偏移分钟数
        } else {
            offset = timeZone.getRawOffset();
            return offset / (60 * 1000);//时区偏移分钟数
        }
    }

    public static String toBinaryString(int i) {
        String binary = Integer.toBinaryString(i);
        // Left-pads to 8 digits, so 5 becomes "101" and then "00000101"; values longer than 8
        // bits, including negative ints (32 digits), come back unpadded.
        if (binary.length() < 8) {
            String zero = "";
            // The bound is computed once before padding starts, since binary does not change inside
            // the loop.
            for (int j = 0; j < 8 - binary.length(); j++) {
                zero = zero + "0";
            }
            binary = zero + binary;
        }
        return binary;
    }

    public static int toValueOf(String str) {
        // Parses base-2 text, so "00000101" gives 5; text that is not binary throws
        // NumberFormatException.
        return Integer.valueOf(str, 2);
    }

    public static String toHexString(int data) {
        return Integer.toHexString(data);
    }

    public static String toHex(int data, int length) {
        String hex = Integer.toHexString(data);
        // For example, toHex(10, 4) turns "a" into "000a".
        return splicingZero(hex, length);
    }

    public static String splicingZero(String hex, int length) {
        int len = hex.length();
        int i = 0;
        // len is taken before padding, so exactly length - len zeros are added; text already at or
        // over length is returned unchanged.
        while (i < length - len) {
            hex = "0" + hex;
            i++;
        }
        return hex;
    }

    public static int toTen(String str) {
        return Integer.valueOf(str, 16);
    }

    public static String hexToTwo(String str) {
        // Converts hex text to 8-digit binary: "1f" gives 31, then "11111", padded to "00011111".
        int num = Integer.valueOf(str, 16);
        String binary = Integer.toBinaryString(num);
        if (binary.length() < 8) {
            String zero = "";
            for (int j = 0; j < 8 - binary.length(); j++) {
                zero = zero + "0";
            }
            binary = zero + binary;
        }
        return binary;
    }

    public static String formatNum(String text) {
        // Blank input gives "0".
        if (StringUtils.isTrimEmpty(text)) {
            return "0";
        }
        String flag[] = text.split("\\.");
        // Text with no dot is returned unchanged.
        if (flag.length < 2) {
            return flag.length > 0 ? flag[0] : text;
        }
        // Trailing zeros are cut from the fraction, so "12.500" gives "12.5"; a fraction worth
        // zero, as in "3.00", drops the point and gives "3".
        if (Float.parseFloat(flag[1]) > 0) {
            char[] chars = flag[1].toCharArray();
            int index = chars.length - 1;
            for (; index >= 0; index--) {
                String name = String.valueOf(chars[index]);
                if (!name.equals("0"))
                    break;
            }
            flag[1] = flag[1].substring(0, index + 1);
            return flag[0] + "." + flag[1];
        } else {
            return flag[0];
        }
    }

    /**
     * 获取应用版本名
     *
     */
    public static String getVersion(Context context) {
        // Returns an empty string if the package lookup fails.
        String versionName = "";
        try {
            String pName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(pName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取应用版本号
     *
     */
    public static int getVersionCode(Context context) {
        // Returns 0 if the package lookup fails.
        int versioncode = 0;
        try {
            String pName = context.getPackageName();
            versioncode = context.getPackageManager().getPackageInfo(pName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versioncode;
    }

    /**
     * byte to bool
     *
     * @param flag
     */
    public static boolean toBoolean(byte flag) {
        return flag != 0;
    }

    /**
     * bool to byte
     *
     * @param flag
     */
    public static byte toByte(boolean flag) {
        return (byte) (flag ? 1 : 0);
    }
}
