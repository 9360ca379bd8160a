/*
 * Converts dp to pixels through DensityUtil and reads the current screen size in pixels from the
 * context's display metrics.
 */
package com.galvera.module_gzbinstant.function.utils;

import android.content.Context;

import com.galvera.libutils.common.DensityUtil;

/**
 * 尺寸换算与屏幕大小
 */
public class DisplayUtil {
    public static int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    /**
     * Reads the live display metrics, so the value follows the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
