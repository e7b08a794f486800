/*
 * Formats a byte count as text with two decimals in B, KB, MB or GB, dividing by 1024 at each
 * step.
 */
package com.bj.rwkc.utils;

import java.util.Locale;

public class FileSizeUtil {
    /**
     * 字符形式返回容量大小
     *
     * @param size 字节大小
     */
    public static String formatSize(double size) {
        String suffix = "B";
        //KB
        if (size > 1024) {
            size = size / 1024;
            suffix = "KB";
        }
        //MB
        if (size > 1024) {
            size = size / 1024;
            suffix = "MB";
        }
        //GB
        if (size > 1024) {
            size = size / 1024;
            suffix = "GB";
        }

        return String.format(Locale.getDefault(), "%.2f %s", size, suffix);
    }
}
