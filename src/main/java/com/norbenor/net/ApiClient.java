/*
 * getInstance finds or builds the client for a base URL in a concurrent map. Each Retrofit
 * converts with Gson and returns RxJava2 types, and createService turns an interface into calls on
 * it.
 */
package com.norbenor.net;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit per base URL, on the shared OkHttp client (which adds the headers).
 */
public class ApiClient {
    /**
     * Keyed by the exact URL string, so URLs that differ only by a trailing slash get separate
     * clients.
     */
    private static final ConcurrentHashMap<String, ApiClient> clients = new ConcurrentHashMap<>();

    private final Retrofit retrofit;

    private ApiClient(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpClientHelper.INSTANCE.getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiClient getInstance(String baseUrl) {
        ApiClient client = clients.get(baseUrl);
        if (client == null) {
            // Two threads may both build a client; putIfAbsent keeps the first one, and both read
            // that one back.
            clients.putIfAbsent(baseUrl, new ApiClient(baseUrl));
            client = clients.get(baseUrl);
        }
        return client;
    }

    public <T> T createService(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
