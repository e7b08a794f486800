package com.norbenor.net

import com.norbenor.base.BaseApp
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The one OkHttp client of the library (Retrofit's and NewYRequest's). Every request carries each
 * entry of BaseApp's header map, read when the request is sent, so a token set later is sent too.
 */
object OkHttpClientHelper {
    private const val TIME_OUT = 15L

    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                for ((key, value) in BaseApp.getInstance().headerMap) {
                    builder.header(key.toString(), value.toString())
                }
                chain.proceed(builder.build())
            }
            .build()
    }
}
