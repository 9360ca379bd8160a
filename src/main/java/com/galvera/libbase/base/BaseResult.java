/*
 * Generic server envelope whose content is always held as a String. The field adapter turns a JSON
 * object or array into its compact JSON text and leaves any further parsing to the caller.
 */
package com.galvera.libbase.base;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 服务器返回的通用结果:code、message 与字符串形式的 content
 */
public class BaseResult<T> {

    private int code;
    private String message;
    /** 非字符串的 content(对象、数组)保留为其 JSON 文本 */
    @JsonAdapter(ContentAdapter.class)
    private String content;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }

    static class ContentAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            // Writes the text as a JSON string, so content that was read from an object serializes
            // back as a quoted string, not as an object.
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            // Peeks without consuming, so the branch chosen below still reads the whole value.
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
                // Streams.parse consumes the full object or array, and toString gives compact
                // JSON: {"a": 1} becomes the String {"a":1}.
                JsonElement element = Streams.parse(in);
                return element.toString();
            }
            // Strings come back unchanged and numbers come back in text form (42 becomes "42"). A
            // boolean makes nextString throw IllegalStateException.
            return in.nextString();
        }
    }
}
