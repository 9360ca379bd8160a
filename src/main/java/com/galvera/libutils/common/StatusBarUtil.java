/*
 * Colors the status bar and switches it to dark icons on Android 6.0 and later. The one-argument
 * StatusBarLightMode checks the platform level and passes TYPE_ANDROID_M to the two-argument form.
 * It reports 3 when the mode was applied and 0 when the platform is older.
 */
package com.galvera.libutils.common;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与浅色模式(深色文字)
 */
public class StatusBarUtil {
    /** 系统支持浅色状态栏(Android 6.0 起) */
    public static final int TYPE_ANDROID_M = 3;

    /** 状态栏设为颜色资源 colorId */
    public static void setStatusBarColor(Activity activity, int colorId) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and the bar-background flag added because the window
        // only draws the color from setStatusBarColor in that state.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }

    /** 设置浅色模式,返回所用方式;不支持时返回 0 */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarLightMode(activity, TYPE_ANDROID_M);
            return TYPE_ANDROID_M;
        }
        return 0;
    }

    /** 按方式设置浅色模式 */
    public static void StatusBarLightMode(Activity activity, int type) {
        if (type == TYPE_ANDROID_M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORs the flag in, so the visibility flags already set are kept.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
