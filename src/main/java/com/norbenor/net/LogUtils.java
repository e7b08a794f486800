/*
 * Writes debug lines to logcat under the tag net; a null message prints as "null".
 */
package com.norbenor.net;

import android.util.Log;

/**
 * 网络日志
 */
public class LogUtils {
    private static final String TAG = "net";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
