/*
 * Writes an info log line; a null message is logged as the text null.
 */
package com.galvera.module_gzbinstant.function.utils;

import android.util.Log;

/**
 * 聊天日志
 */
public class ChatLogUtils {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
