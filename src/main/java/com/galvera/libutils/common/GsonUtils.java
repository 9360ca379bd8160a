/*
 * Shares a single Gson instance, built with HTML escaping turned off, for converting JSON to
 * objects and objects back to JSON.
 */
package com.galvera.libutils.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

/**
 * Gson 工具
 */
public class GsonUtils {
    private static final Gson GSON = buildGson();

    public static Gson buildGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }

    /**
     * json 转对象,格式错误时返回 null
     */
    public static <T> T getObject(String json, Class<T> clazz) {
        try {
            // A null json returns null without throwing. Only JsonSyntaxException is caught, so
            // other JsonParseException types still propagate.
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formateObjectToJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Makes the same call as formateObjectToJson, and a Map is written as a JSON object.
     */
    public static String formateMapToJson(Object map) {
        return GSON.toJson(map);
    }
}
