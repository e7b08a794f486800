/*
 * Declares three POST endpoints that send a raw Map body and return untyped Gson JsonObject trees.
 */
package com.bj.rwkc.net;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each path starts with a slash, so Retrofit resolves it from the host root and drops any path
 * segment the base URL carries.
 */
public interface ApiOtherService {

    @POST("/video_list")
    Observable<JsonObject> video_list(@Body Map map);

    @POST("/video_detail_list")
    Observable<JsonObject> video_detail_list(@Body Map map);

    @POST("/list_files")
    Observable<JsonObject> list_files(@Body Map map);
}
