/*
 * Formats route durations and distances as Chinese display text.
 */
package com.galvera.module_traffic.function.f;

/**
 * 路线时间、距离的显示格式
 */
public class RouteFormatUtils {

    /** 秒数显示为"X小时Y分钟",不足一小时为"Y分钟",不足一分钟为"1分钟" */
    public static String formatTime(int second) {
        // Adding 30 before dividing rounds to the nearest minute: 89 s gives 1, 90 s gives 2, and
        // 3725 s gives 62, shown as "1小时2分钟".
        int minutes = Math.max(1, (second + 30) / 60);
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    /** 米数显示为"X米",一千米起为"X.Y公里" */
    public static String formatLength(int length) {
        if (length < 1000) {
            return length + "米";
        }
        // Locale.US fixes the decimal point, so 1530 becomes 1.53 and prints as "1.5公里".
        return String.format(java.util.Locale.US, "%.1f公里", length / 1000.0);
    }
}
