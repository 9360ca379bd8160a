/*
 * Shows a dialog whose positive button opens this app's details page in system settings, where the
 * user can grant denied permissions.
 */
package com.galvera.libutils.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限被拒后引导去设置
 */
public class PermissionUtils {

    /** 提示框,"去设置" 打开本应用的设置页 */
    public static void showAppSettingsDialogWithActivity(final Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // A package: Uri with the app's own package name picks its details screen. It
                    // is started from the Activity, so no NEW_TASK flag is needed.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
