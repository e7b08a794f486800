/*
 * Wraps one SharedPreferences file behind a lazily created, synchronized singleton. Reads take
 * defaults, and writes use apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.norbenor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences file (one for the whole app, whatever context is passed).
 */
public class SPUtils {
    public static final String SP_NAME = "norbenor_sp";
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        // Only the first caller's context is used, and only through its application context, so
        // the singleton never keeps an Activity.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SPUtils(context);
        }
        return instance;
    }

    /**
     * An absent key reads as "".
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
