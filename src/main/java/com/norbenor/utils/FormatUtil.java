/*
 * Checks and masks phone numbers. isMobileNO matches the whole string against MOBILE, and
 * maskPhone puts four stars in place of the characters at indexes 3 to 6.
 */
package com.norbenor.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class FormatUtil {
    /**
     * 大陆手机号：1开头，第二位3-9，共11位
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 判断是否是手机号
     */
    public static boolean isMobileNO(String mobiles) {
        // Null and "" return false before the matcher runs, since matcher would throw on null.
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        return MOBILE.matcher(mobiles).matches();
    }

    /**
     * 手机号中间四位打星号，例 13812345678 -> 138****5678。不足7位的原样返回，null 返回 ""。
     */
    public static String maskPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 7) {
            return phone;
        }
        // Any string of 7 or more characters keeps all but indexes 3 to 6, so 1234567 becomes
        // 123****.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
