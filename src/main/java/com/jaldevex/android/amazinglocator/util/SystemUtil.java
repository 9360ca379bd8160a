package com.jaldevex.android.amazinglocator.util;

import android.os.Build;

public class SystemUtil {

    private SystemUtil() {
    }

    public static String getDeviceModelString() {
        return Build.MODEL;
    }
}
