/*
 * Logs each message to logcat and, when LOGFILE_PATH is set, appends it as a timestamped line to
 * LOGFILE_NAME in that directory. All four level methods go through write. write and renameLogFile
 * are synchronized on the class, so a rename never lands in the middle of a line being written.
 */
package com.renlelia.gzb.logger;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志:输出到 logcat,设置了 LOGFILE_PATH 时同时追加写入日志文件
 */
public class JeLog {

    /** 日志目录,以分隔符结尾;为空时不写文件 */
    public static String LOGFILE_PATH;
    /** 当前日志文件名 */
    public static String LOGFILE_NAME = "log.txt";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        write("I", tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
        write("D", tag, msg);
    }

    static void w(String tag, String msg) {
        Log.w(tag, msg);
        write("W", tag, msg);
    }

    static void e(String tag, String msg) {
        Log.e(tag, msg);
        write("E", tag, msg);
    }

    /**
     * 把当前日志文件改名为带时间的备份文件,返回备份文件路径;之后的日志写入新的文件
     */
    public static synchronized String renameLogFile() {
        File logFile = new File(LOGFILE_PATH, LOGFILE_NAME);
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        File backup = new File(LOGFILE_PATH, LOGFILE_NAME + "." + stamp + ".bak");
        // The next write opens LOGFILE_NAME in append mode, which creates a fresh file after the
        // rename.
        logFile.renameTo(backup);
        return backup.getPath();
    }

    private static synchronized void write(String level, String tag, String msg) {
        // With no directory set only the file output is skipped; logcat has already been written.
        if (LOGFILE_PATH == null || LOGFILE_PATH.isEmpty()) {
            return;
        }
        File dir = new File(LOGFILE_PATH);
        // The directory is made on first use; if that fails the line is dropped without an error.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
        // Each line reads as time, level letter, slash, tag, colon and message; the writer is
        // opened and closed for every line.
        try (FileWriter writer = new FileWriter(new File(dir, LOGFILE_NAME), true)) {
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w("JeLog", "write log file failed: " + e.getMessage());
        }
    }
}
