package com.norbenor.base;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * The base library's Application: the app's own Application extends it and fills the headers that
 * every request of the library carries.
 */
public class BaseApp extends Application {
    private static BaseApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApp getInstance() {
        return instance;
    }

    public Map<Object, Object> getHeaderMap() {
        return new HashMap<>();
    }
}
