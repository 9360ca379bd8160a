package com.galvera.libutils.common;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * null 转为 ""（调用处以 "" + 值 拼出的 "null" 同样）
     */
    public static String checkNull(String str) {
        return str == null || "null".equals(str) ? "" : str;
    }

    /**
     * 值为 null 或空串时返回默认值
     */
    public static String getStringCheckNull(Object value, String defaultStr) {
        if (value == null) {
            return defaultStr;
        }
        String str = String.valueOf(value);
        return str.length() == 0 ? defaultStr : str;
    }
}
