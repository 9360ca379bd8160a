/*
 * Shows styled BToast messages through the application context, one method per style, all with
 * long duration except normalShort. Each method returns immediately unless BuildConfig.BUILD_TYPE
 * is exactly "release", so every other build type shows nothing.
 */
package com.jaldevex.android.amazinglocator.util;

import com.jaldevex.android.amazinglocator.BuildConfig;
import com.bravin.btoast.BToast;

public class ToastUtil {

    public static void success(String msg) {
        // The comparison is case-sensitive, so a build type such as "Release" also suppresses the
        // toast.
        if (!BuildConfig.BUILD_TYPE.equals("release"))
            return;

        // The context comes from ApplicationUtil, so callers without an Activity, such as
        // SocketUtil, can show messages without passing one.
        BToast.success(ApplicationUtil.getContext())
                .duration(BToast.DURATION_LONG)
                .text(msg)
                .show();
    }

    public static void normal(String msg) {
        if (!BuildConfig.BUILD_TYPE.equals("release"))
            return;

        BToast.normal(ApplicationUtil.getContext())
                .duration(BToast.DURATION_LONG)
                .text(msg)
                .show();
    }

    public static void normalShort(String msg) {
        if (!BuildConfig.BUILD_TYPE.equals("release"))
            return;

        // Differs from normal only in passing BToast.DURATION_SHORT instead of BToast.DURATION_LONG.
        BToast.normal(ApplicationUtil.getContext())
                .duration(BToast.DURATION_SHORT)
                .text(msg)
                .show();
    }

    public static void warning(String msg) {
        if (!BuildConfig.BUILD_TYPE.equals("release"))
            return;

        BToast.warning(ApplicationUtil.getContext())
                .duration(BToast.DURATION_LONG)
                .text(msg)
                .show();
    }

    public static void error(String msg) {
        if (!BuildConfig.BUILD_TYPE.equals("release"))
            return;

        BToast.error(ApplicationUtil.getContext())
                .duration(BToast.DURATION_LONG)
                .text(msg)
                .show();
    }
}
