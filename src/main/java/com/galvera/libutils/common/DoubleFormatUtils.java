/*
 * Formats a double as text with exactly two decimals, rounding half up.
 */
package com.galvera.libutils.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 小数格式化
 */
public class DoubleFormatUtils {

    /** 四舍五入保留两位小数,例如 3.14159 为 "3.14" */
    public static String formatTwoDecimal(double value) {
        // String.valueOf keeps the short decimal form, so 2.675 rounds to "2.68". new
        // BigDecimal(2.675) would see 2.67499… and give "2.67".
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
