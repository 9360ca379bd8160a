/*
 * Wraps one lazily built Gson instance, shared by every method, that writes Double values through
 * BigDecimal. Each public method calls init first, so the instance exists before use; parseList
 * and toList both turn a JSON array into a List of the given class.
 */
package com.jaldevex.android.amazinglocator.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GsonUtil {
	private static Gson sGson;

	private GsonUtil() {
	}

	private static void init() {
		if (sGson == null) {
			GsonBuilder builder = new GsonBuilder();
			// serialize Double values through BigDecimal
			builder.registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
				@Override
				public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
					return new JsonPrimitive(BigDecimal.valueOf(src));
				}
			});
			sGson = builder.create();
		}
	}

	public static String toJson(Object object) {
		init();
		return sGson.toJson(object);
	}

	public static <T> T fromJson(String json, Class<T> classOfT) {
		init();
		return sGson.fromJson(json, classOfT);
	}

	public static <T> T fromJson(String json, Type typeOfT) {
		init();
		return sGson.fromJson(json, typeOfT);
	}

	/**
	 * Parses to a tree first and converts elements one by one; throws if the top-level JSON is not
	 * an array.
	 */
	public static <T> List<T> parseList(String json, Class<T> clazz) {
		init();
		List<T> list = new ArrayList<>();
		JsonElement element = new JsonParser().parse(json);
		JsonArray array = element.getAsJsonArray();
		Iterator<JsonElement> iterator = array.iterator();
		while (iterator.hasNext()) {
			JsonElement item = iterator.next();
			T obj = sGson.fromJson(item, clazz);
			list.add(obj);
		}
		return list;
	}

	public static <T> List<T> toList(String jsonString, Class<T> clazz) {
		init();
		// Building the List<T> type keeps elements as clazz; a raw List.class would make Gson
		// produce maps for JSON objects.
		Type type = TypeToken.getParameterized(List.class, clazz).getType();
		return sGson.fromJson(jsonString, type);
	}
}
