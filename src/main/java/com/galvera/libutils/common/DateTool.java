/*
 * Converts API time strings, which have a literal T between date and time, into display formats,
 * and offers a few current-time and millisecond conversions, all with SimpleDateFormat under
 * Locale.CHINA. Every getXXFROMT method goes through fromT and getYMDHMDNOLINE, so empty or
 * unparseable input gives "" instead of an exception.
 */
package com.galvera.libutils.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 接口时间(yyyy-MM-dd'T'HH:mm:ss)的显示格式转换
 */
public class DateTool {
    /**
     * The quotes make T a literal character rather than a pattern letter.
     */
    private static final String T_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    public static String getYMDFROMT(String time) {
        return fromT(time, "yyyy-MM-dd");
    }

    public static String getHMFROMT(String time) {
        return fromT(time, "HH:mm");
    }

    public static String getMDFROMT(String time) {
        return fromT(time, "MM-dd");
    }

    public static String getMDHMFROMT(String time) {
        return fromT(time, "MM-dd HH:mm");
    }

    public static String getYMDHMDFROMT(String time) {
        return fromT(time, "yyyy-MM-dd HH:mm");
    }

    /** yyyy-MM-dd HH:mm[:ss] 取 yyyy-MM-dd */
    public static String getYMDHMTOYMD(String time) {
        // Parsing with a date-only pattern reads the leading date and ignores the time part that
        // follows.
        return getYMDHMDNOLINE(time, "yyyy-MM-dd", "yyyy-MM-dd");
    }

    /** 按 inFormat 解析后以 outFormat 输出,为空或无法解析时返回 "" */
    public static String getYMDHMDNOLINE(String time, String inFormat, String outFormat) {
        if (StringUtils.isEmpty(time)) {
            return "";
        }
        try {
            // parse(String) needs only a matching prefix, and lenient parsing rolls out-of-range
            // fields forward.
            Date date = new SimpleDateFormat(inFormat, Locale.CHINA).parse(time);
            return new SimpleDateFormat(outFormat, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    public static String getNowYYYYmmDDThhMMss() {
        return new SimpleDateFormat(T_FORMAT, Locale.CHINA).format(new Date());
    }

    public static String longToString(long time, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    /** 为空返回 0 */
    public static long stringToLong(String time, String format) throws ParseException {
        if (StringUtils.isEmpty(time)) {
            return 0;
        }
        return new SimpleDateFormat(format, Locale.CHINA).parse(time).getTime();
    }

    /** 时长(毫秒)转 "X天X小时X分",只显示不为 0 的部分,不足一分钟为 "0分" */
    public static String formatDuring(long millis) {
        // For example, 90061000 ms is 1501 minutes: 1 day, 1 hour and 1 minute, giving 1天1小时1分.
        // 3600000 ms gives 1小时 with no minute part.
        long minutes = millis / (60 * 1000);
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        long mins = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        // The empty check guarantees some output, so 30000 ms gives 0分.
        if (mins > 0 || sb.length() == 0) {
            sb.append(mins).append("分");
        }
        return sb.toString();
    }

    private static String fromT(String time, String outFormat) {
        return getYMDHMDNOLINE(time, T_FORMAT, outFormat);
    }
}
