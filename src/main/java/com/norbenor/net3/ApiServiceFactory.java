/*
 * Hands out cached API service instances built by an ApiClient, either against the main server URL
 * or against a URL derived from a given server IP. Both getters share one static map: the
 * default-server lookup keys it by the Class object, and the per-server lookup keys it by a
 * string, so the two kinds of entry never collide.
 */
package com.norbenor.net3;

import com.norbenor.net.ApiClient;
import com.norbenor.net.ServerIpUtils;

import java.util.concurrent.ConcurrentHashMap;

public class ApiServiceFactory {
    /**
     * Holds both key kinds: Class objects for the main server and "className serverIP" strings for
     * other servers.
     */
    private static final ConcurrentHashMap<Object, Object> ApiServiceMap = new ConcurrentHashMap<>();

    private static final ApiClient getClient() {
        return ApiClient.getInstance(ServerIpUtils.getMainHttpUrl());
    }

    private static final ApiClient getClient(String serverIP) {
        return ApiClient.getInstance(ServerIpUtils.getMainHttpUrl(serverIP));
    }

    public static final <T> T getApiService(Class<T> serviceClass) {
        // A service is created only on the first request for its key; later calls return the same
        // stored instance.
        if (ApiServiceMap.get(serviceClass) == null) {
            T apiService = getClient().createService(serviceClass);
            ApiServiceMap.put(serviceClass, apiService);
        }
        return (T) ApiServiceMap.get(serviceClass);
    }

    /**
     * One instance per service class and serverIP, so a service asked for another server is built
     * against that server.
     */
    public static final <T> T getApiService(Class<T> serviceClass,String serverIP) {
        // For a class named a.B and server IP x, the key is "a.B x", so each server gets its own
        // instance.
        String key = serviceClass.getName() + " " + serverIP;
        if (ApiServiceMap.get(key) == null) {
            T apiService = getClient(serverIP).createService(serviceClass);
            ApiServiceMap.put(key, apiService);
        }
        return (T) ApiServiceMap.get(key);
    }
}
