/*
 * Holds one process-wide context that the other helpers fetch through getContext, so init must run
 * before the first fetch.
 */
package com.galvera.libutils.common;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * 保存应用上下文,供各工具类使用
 */
public class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private Utils() {
    }

    /**
     * 在 Application.onCreate 中调用
     */
    public static void init(Context context) {
        // Falls back to the given context only when it has no application context.
        Utils.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("Utils 未初始化,请先调用 Utils.init(Context)");
    }
}
