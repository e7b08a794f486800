package com.norbenor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norbenor.base.BaseApp;
import com.google.gson.Gson;

/**
 * Key-value store of objects kept as JSON text (a SharedPreferences file of its own).
 */
public class MmkvManager {
    private static final String NAME = "norbenor_mmkv";

    private static SharedPreferences getSp() {
        return BaseApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /**
     * The object stored as JSON under key, or null when nothing (or "") is stored.
     */
    public static <T> T getObj(String key, Class<T> clazz) {
        String json = getSp().getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, clazz);
    }
}
