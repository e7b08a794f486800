/*
 * Converts between objects and JSON text through one shared Gson instance. fromJsonList parses the
 * text as a JSON array and converts each element on its own with the given class.
 */
package com.bj.rwkc.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class GsonUtils {
    private static final Gson gson = new Gson();

    //对象转成json
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    //json转成对象
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }

    //json数组转成列表，每一项按cls解析
    public static <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        // getAsJsonArray throws if the top-level value is not an array, so an object or a
        // primitive fails instead of giving an empty list.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement elem : array) {
            list.add(gson.fromJson(elem, cls));
        }
        return list;
    }
}
