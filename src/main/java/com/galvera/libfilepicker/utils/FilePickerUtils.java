/*
 * Small display helpers for the picker: screen width in pixels, dp to px through DensityUtil,
 * clock-style durations, and a check that some activity can handle an intent before it is started.
 */
package com.galvera.libfilepicker.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.galvera.libutils.common.DensityUtil;

import java.util.Locale;

/**
 * 文件选择用到的工具方法
 */
public class FilePickerUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, int dp) {
        return DensityUtil.dip2px(context, dp);
    }

    /**
     * 毫秒时长格式化为 mm:ss,满一小时为 h:mm:ss
     */
    public static String formatDuration(long duration) {
        // Leftover milliseconds are dropped. For example, 3725000 ms is 3725 s, which gives 1
        // hour, 2 minutes and 5 seconds, shown as 1:02:05. 65000 ms gives 01:05.
        long seconds = duration / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
            return String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, secs);
    }

    /**
     * 是否有应用能处理该 Intent
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities with the default category, the ones an
        // implicit startActivity could resolve to.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
