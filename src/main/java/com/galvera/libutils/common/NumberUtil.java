/*
 * Turns a nullable Integer into text, with caller-supplied text for null.
 */
package com.galvera.libutils.common;

/**
 * 数字显示
 */
public class NumberUtil {

    /** null 时返回默认文本 */
    public static String getStringIntegerEmpty(Integer value, String defaultStr) {
        // defaultStr is returned exactly as given, even when it is null.
        return value == null ? defaultStr : String.valueOf(value);
    }
}
