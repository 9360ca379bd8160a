// Stand-in for AllenCoder RxHttpUtils (com.allen.library): JSON text to object with Gson.
package com.allen.library.utils;

import com.google.gson.Gson;

public class GsonUtils {

    public static <T> T getObject(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
