/*
 * Application that keeps a static reference to itself for getContext and sets up NetworkManager at
 * start. It also builds the request headers for the base app, adding a bearer token when the user
 * has one.
 */
package com.bj.rwkc;

import android.content.Context;

import com.bj.rwkc.manager.UserManager;
import com.bj.rwkc.net.NetworkManager;
import com.norbenor.base.BaseApp;

import java.util.HashMap;
import java.util.Map;

public class MyApp extends BaseApp {
    public static Context context;
    public static boolean isTest = false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        NetworkManager.getInstance().init(this);
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public Map<Object, Object> getHeaderMap() {
        Map<Object, Object> headers = new HashMap<>();
        String token = UserManager.getInstance().getToken();
        // A null or empty token gives an empty map, so the request goes out without Authorization.
        if (token != null && !token.isEmpty()) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }
}
