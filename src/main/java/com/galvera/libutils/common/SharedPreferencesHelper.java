/*
 * Caches one helper per preferences file name and stores or reads values by their runtime type.
 * getInstance creates the helper on the first request for a name and returns that same object
 * afterwards. put picks the editor call that matches the value's class, and reads return whatever
 * type was stored. Every write is committed with apply, so it returns before the file is written.
 */
package com.galvera.libutils.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences 封装:按名称取实例,按值的类型存取
 */
public class SharedPreferencesHelper {
    /**
     * Keyed by file name and touched only inside the synchronized getInstance.
     */
    private static final Map<String, SharedPreferencesHelper> INSTANCES = new HashMap<>();
    private final SharedPreferences sharedPreferences;

    private SharedPreferencesHelper(Context context, String name) {
        // Only the application context is kept in use, so any context of the app may be passed on
        // the first call for a name.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelper getInstance(Context context, String name) {
        SharedPreferencesHelper helper = INSTANCES.get(name);
        if (helper == null) {
            helper = new SharedPreferencesHelper(context, name);
            INSTANCES.put(name, helper);
        }
        return helper;
    }

    /**
     * 按值的类型保存,null 删除该键,其它类型存其字符串
     */
    @SuppressWarnings("unchecked")
    public void put(String key, Object object) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Set) {
            editor.putStringSet(key, (Set<String>) object);
        } else {
            // Types without their own branch, such as Double, are stored as their toString text,
            // so put(k, 1.5d) stores "1.5" and reading it back yields a String.
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * 取值:键不存在时返回默认值,存在时返回所存的值(所存类型)
     */
    public Object getSharedPreference(String key, Object defaultObject) {
        Object value = sharedPreferences.getAll().get(key);
        return value == null ? defaultObject : value;
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public void clear() {
        sharedPreferences.edit().clear().apply();
    }
}
