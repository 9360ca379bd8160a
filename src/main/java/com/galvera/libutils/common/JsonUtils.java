/*
 * Converts between JSON and objects with one shared default Gson, and returns null for malformed
 * input instead of throwing. parseJsonWithGson and parseMyJsonArrayWithGson are plain aliases for
 * fromJson and parseJsonArrayWithGson.
 */
package com.galvera.libutils.common;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * json 与对象互转
 */
public class JsonUtils {
    /**
     * A default Gson, so unlike the one in GsonUtils it keeps HTML escaping on.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * json 转对象,格式错误时返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // A null json returns null. Only JsonSyntaxException is caught, so other parse errors
        // propagate.
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> T parseJsonWithGson(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    /**
     * json 数组转列表,格式错误时返回 null
     */
    public static <T> List<T> parseJsonArrayWithGson(String json, Class<T> clazz) {
        try {
            // parseString throws JsonSyntaxException on bad text, and getAsJsonArray throws
            // IllegalStateException when the top level is not an array. Both are RuntimeExceptions
            // caught below, so either case returns null.
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            List<T> list = new ArrayList<>();
            for (JsonElement element : array) {
                // Each element is converted separately. A JSON null element becomes a null entry
                // in the list, and one element of the wrong shape makes the whole call return
                // null.
                list.add(GSON.fromJson(element, clazz));
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> parseMyJsonArrayWithGson(String json, Class<T> clazz) {
        return parseJsonArrayWithGson(json, clazz);
    }
}
