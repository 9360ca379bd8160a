/*
 * Converts untyped JSON for Gson. read walks the token stream recursively, building LinkedHashMaps
 * for objects so key order is kept, ArrayLists for arrays, and narrowing whole numbers to Integer
 * or Long. write reverses this, writing Maps, Lists, Numbers and Booleans as JSON and anything
 * else as its toString(). Nesting of any depth is handled through the recursion in both
 * directions.
 */
package com.galvera.libbase.base.web.jsbridgepro.navigation;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Map<String,Object> 的 Gson 适配器：整数读成 Integer/Long 而不是 Double，写出时保持原值
 */
public class MapTypeAdapter extends TypeAdapter<Object> {

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedHashMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                // Every number is read as a double first and only then narrowed.
                double dbNum = in.nextDouble();
                // Fractions stay Double: 2.5 returns 2.5, while 3.0 goes on as a whole number.
                // Values above Long.MAX_VALUE stay Double too.
                if (dbNum > Long.MAX_VALUE || dbNum != Math.floor(dbNum)) {
                    return dbNum;
                }
                long lngNum = (long) dbNum;
                // Whole numbers in int range become Integer (3.0 gives 3); larger ones such as
                // 3000000000 become Long.
                if (lngNum >= Integer.MIN_VALUE && lngNum <= Integer.MAX_VALUE) {
                    return (int) lngNum;
                }
                return lngNum;
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                // Reached only when the next token does not start a value, such as END_DOCUMENT.
                throw new IllegalStateException();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else if (value instanceof Map) {
            out.beginObject();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                out.name(entry.getKey());
                write(out, entry.getValue());
            }
            out.endObject();
        } else if (value instanceof List) {
            out.beginArray();
            for (Object item : (List<Object>) value) {
                write(out, item);
            }
            out.endArray();
        } else if (value instanceof Number) {
            // Written as given, so an Integer read in goes back out without a decimal point.
            out.value((Number) value);
        } else if (value instanceof Boolean) {
            out.value((Boolean) value);
        } else {
            // Any other type, such as String, becomes a JSON string of its toString().
            out.value(value.toString());
        }
    }
}
