/*
 * Converts a dp value to whole pixels using the display density of the context's resources.
 */
package com.galvera.libutils.common;

import android.content.Context;

/**
 * dp 与 px 转换
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
