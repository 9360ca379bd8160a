/*
 * Formats a byte count as a short size string with one decimal.
 */
package com.galvera.module_gzbinstant.function.utils;

import java.util.Locale;

/**
 * 文件大小的显示
 */
public class FileUtils {
    /** 如 512B、1.5KB、2.0MB、1.2GB */
    public static String convertSize(long size) {
        // Below 1024 the exact count is printed, so 1023 gives 1023B and negative values also stay
        // in bytes.
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int i = -1;
        // Divides by 1024 until the value is below 1024 or the unit reaches GB: 1536 gives 1.5KB,
        // and past GB the number just grows, as in 5120.0GB.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[i]);
    }
}
