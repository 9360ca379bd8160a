/*
 * Thin wrappers around android.util.Log with a fixed default tag.
 */
package com.galvera.libutils.common;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {
    private static final String TAG = "Apses";

    public static void i(String msg) {
        // String.valueOf turns a null message into the text "null", so a null msg still logs.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
