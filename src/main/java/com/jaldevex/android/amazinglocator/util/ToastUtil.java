package com.jaldevex.android.amazinglocator.util;

import com.jaldevex.android.amazinglocator.BuildConfig;
import com.bravin.btoast.a_2;

/**
 * Every method shows a toast only when BUILD_TYPE is exactly "release". Other build types return
 * before touching the context.
 */
public class ToastUtil {

    public static void success(String msg) {
        if (!BuildConfig.BUILD_TYPE.equals("release"))
            return;

        a_2.c(ApplicationUtil.getContext())
                .a(a_2.b)
                .a(msg)
                .a();
    }

    public static void normal(String msg) {
        if (!BuildConfig.BUILD_TYPE.equals("release"))
            return;

        a_2.a(ApplicationUtil.getContext())
                .a(a_2.b)
                .a(msg)
                .a();
    }

    public static void normalShort(String msg) {
        if (!BuildConfig.BUILD_TYPE.equals("release"))
            return;

        // Differs from normal only in passing a_2.a instead of a_2.b.
        a_2.a(ApplicationUtil.getContext())
                .a(a_2.a)
                .a(msg)
                .a();
    }

    public static void warning(String msg) {
        if (!BuildConfig.BUILD_TYPE.equals("release"))
            return;

        a_2.b(ApplicationUtil.getContext())
                .a(a_2.b)
                .a(msg)
                .a();
    }

    public static void error(String msg) {
        if (!BuildConfig.BUILD_TYPE.equals("release"))
            return;

        a_2.d(ApplicationUtil.getContext())
                .a(a_2.b)
                .a(msg)
                .a();
    }
}
