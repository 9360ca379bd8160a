/*
 * Formats and parses dates with SimpleDateFormat under Locale.CHINA, and builds day arithmetic and
 * chat-style timestamps on top of that. Failures become sentinel values instead of exceptions.
 * dateToString gives "" for null, and stringToDate gives null for empty or unparseable text. The
 * wrappers pass these on, so stringToString yields "" and YMDHMSDFParse yields 0 on bad input.
 */
package com.galvera.libutils.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化与解析
 */
public class DateTimeUtils {

    /** 日期转 yyyy-MM-dd */
    public static String YMDFormat(Date date) {
        return dateToString(date, "yyyy-MM-dd");
    }

    /** 当前时间按格式输出 */
    public static String getStringDateTime(String format) {
        return getStringDateTime(format, new Date());
    }

    public static String getStringDateTime(String format, Date date) {
        return dateToString(date, format);
    }

    public static String dateToString(Date date, String format) {
        if (date == null) {
            return "";
        }
        // A new SimpleDateFormat per call avoids sharing that non-thread-safe class between
        // threads; the default time zone applies.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /** 按格式解析,失败返回 null */
    public static Date stringToDate(String str, String format) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        try {
            // Parsing is lenient, so a day past the month's end rolls into the next month.
            // parse(String) also accepts a matching prefix and ignores any trailing text.
            return new SimpleDateFormat(format, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date getDateFromString(String format, String str) {
        // Same as stringToDate with the two arguments in reverse order.
        return stringToDate(str, format);
    }

    /** 毫秒时间按格式输出 */
    public static String getTime(long time, String format) {
        return dateToString(new Date(time), format);
    }

    /** 毫秒时间转 HH:mm */
    public static String HHmmFormat(Long time) {
        // A null Long gives "" instead of unboxing.
        return time == null ? "" : getTime(time, "HH:mm");
    }

    /** yyyy-MM-dd HH:mm:ss 转毫秒,失败返回 0 */
    public static long YMDHMSDFParse(String str) {
        Date date = stringToDate(str, "yyyy-MM-dd HH:mm:ss");
        // 0 marks failure and cannot be told apart from the epoch instant itself.
        return date == null ? 0 : date.getTime();
    }

    /** 改变时间字符串的格式,解析失败返回 "" */
    public static String stringToString(String str, String inFormat, String outFormat) {
        return dateToString(stringToDate(str, inFormat), outFormat);
    }

    /** yyyy-MM-dd 的前一天 */
    public static String getSpecifiedDayBefore(String day) {
        return addDays(day, -1);
    }

    /** yyyy-MM-dd 的后一天 */
    public static String getSpecifiedDayAfter(String day) {
        return addDays(day, 1);
    }

    private static String addDays(String day, int days) {
        Date date = stringToDate(day, "yyyy-MM-dd");
        // Unparseable input comes back unchanged, not as "".
        if (date == null) {
            return day;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries over month and year boundaries, so adding one day to the last day
        // of a month gives the first day of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return YMDFormat(calendar.getTime());
    }

    /**
     * 聊天时间:今天 HH:mm,昨天 "昨天 HH:mm",今年 MM-dd HH:mm,更早 yyyy-MM-dd HH:mm
     */
    public static String getNewChatTime(long time) {
        // yesterday is the current instant moved back one day, used only for its calendar day.
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Today is checked before yesterday, and both before the year test, so each time matches
        // the most specific label.
        if (sameDay(now, then)) {
            return getTime(time, "HH:mm");
        }
        if (sameDay(yesterday, then)) {
            return "昨天 " + getTime(time, "HH:mm");
        }
        // Other days of the current year, including later ones, fall here.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return getTime(time, "MM-dd HH:mm");
        }
        return getTime(time, "yyyy-MM-dd HH:mm");
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Compares YEAR and DAY_OF_YEAR in the default time zone. Checking YEAR keeps the same day
        // number in different years apart.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
