/*
 * Reads device facts: brand, model and OS release from Build, screen size from the context's
 * display metrics, the SIM operator name from TelephonyManager, the processor name from
 * /proc/cpuinfo, and the first two supported ABIs. Each method is an independent static lookup
 * with no shared state. The operator, CPU and ABI lookups return "" instead of null when nothing
 * is available.
 */
package com.galvera.libutils.common;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 设备信息
 */
public class DeviceUtil {

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The height comes from the resources of whatever context is passed, so it reflects that
     * context's display metrics.
     */
    public static int getWindowHeigh(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getWindowWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** 运营商名称,取不到时为 "" */
    public static String getProvidersName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "";
        }
        String name = manager.getSimOperatorName();
        return name == null ? "" : name;
    }

    /** /proc/cpuinfo 中的处理器名称,取不到时为 "" */
    public static String getCpuName() {
        // Try-with-resources closes the reader on every path, and an IOException falls through to
        // the "" return at the end.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Only the first line starting with either key is used. The name is the trimmed
                // text after the first colon, so "Hardware\t: XYZ" gives "XYZ".
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    int index = line.indexOf(':');
                    // A matching line with no colon ends the search and returns "" without
                    // checking later lines.
                    return index < 0 ? "" : line.substring(index + 1).trim();
                }
            }
        } catch (IOException ignored) {
        }
        return "";
    }

    public static String getCpuAbi1() {
        // SUPPORTED_ABIS is in preference order, so index 0 is the primary ABI. The length checks
        // here and in getCpuAbi2 return "" on devices that list fewer entries.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getCpuAbi2() {
        return Build.SUPPORTED_ABIS.length > 1 ? Build.SUPPORTED_ABIS[1] : "";
    }
}
