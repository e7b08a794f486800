/*
 * String helpers: a null-or-empty test, and a byte count shown in B, KB, MB or GB.
 */
package com.norbenor.utils;

import java.math.BigDecimal;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 格式化单位，例 0 -> 0B，1536 -> 1.50KB，5242880 -> 5.00MB
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024 and stops once the next unit would be under 1. For 1536 bytes,
        // 1536/1024 = 1.5, then 1.5/1024 < 1, so the result is "1.50KB". Bytes round to whole
        // numbers and larger units to two decimals, half up.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return new BigDecimal(size).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString() + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
