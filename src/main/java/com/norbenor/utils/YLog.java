/*
 * Thin wrappers over android.util.Log at debug, info and error levels. The fixed tag YLog is used
 * when no tag is given, and p prints to standard output instead.
 */
package com.norbenor.utils;

import android.util.Log;

/**
 * 日志
 */
public class YLog {
    private static final String TAG = "YLog";

    public static void d(String msg) {
        // String.valueOf logs a null message as "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * 打印到标准输出
     */
    public static void p(String msg) {
        System.out.println(msg);
    }
}
