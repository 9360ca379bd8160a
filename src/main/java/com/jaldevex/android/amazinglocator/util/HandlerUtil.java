/*
 * Hands out one Handler bound to the main looper. It is created on the first instance call and
 * then kept in a static field.
 */
package com.jaldevex.android.amazinglocator.util;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {
    private static Handler sHandler;

    private HandlerUtil() {
    }

    /**
     * One shared handler on the main looper.
     */
    public static Handler instance() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }
}
