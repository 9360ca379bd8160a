/*
 * Helpers about installed packages: this app's version name, whether a package is installed, and
 * two ways to open another app. One launches an explicit launcher component; the other uses the
 * launch intent the package manager reports. Lookups that fail give "" or false, and launches that
 * can't be resolved show a short toast.
 */
package com.galvera.libutils.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 本机应用相关
 */
public class ApkUtils {

    /** 本应用的版本名,取不到时为 "" */
    public static String getLocalVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the manifest declares none, so it is mapped to "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 是否安装了该包名的应用 */
    public static boolean checkApkExist(Context context, String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Only existence matters; the returned info is ignored, and a missing package shows up
            // as NameNotFoundException.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 打开其它应用的指定页面 */
    public static void doStartApplicationWithPackageName(Activity activity, String packageName, String className) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(packageName, className));
        // NEW_TASK opens the other app in its own task rather than on this app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Failures such as an unknown or non-exported component are caught here and shown as a
            // toast.
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShortToast("无法打开该应用");
        }
    }

    /** 以启动页打开其它应用 */
    public static void doStartApplicationWithPackageNameOut(Context context, String packageName) {
        // null when the package is not installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtils.showShortToast("无法打开该应用");
            return;
        }
        // NEW_TASK lets this start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
