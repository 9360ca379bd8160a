package com.jm.toolkit.utils;

public class StringUtils {

    /** An empty string in place of null. */
    public static String getSafeString(String s) {
        return s == null ? "" : s;
    }
}
