/*
 * Forwards each level to JeLog, so messages reach both logcat and the log file. The Throwable
 * forms append the stack trace after a newline as part of the same message.
 */
package com.renlelia.gzb.logger;

/**
 * 带文件输出的日志(见 JeLog)
 */
public class Log {

    public static void d(String tag, String msg) {
        JeLog.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        JeLog.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        JeLog.i(tag, msg + '\n' + android.util.Log.getStackTraceString(tr));
    }

    public static void w(String tag, String msg) {
        JeLog.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        JeLog.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        JeLog.e(tag, msg + '\n' + android.util.Log.getStackTraceString(tr));
    }
}
