/*
 * Asks the user to confirm a call to a number and then places it directly with ACTION_CALL. If
 * CALL_PHONE is not granted at that point, it only requests the permission with RC_PHONE and
 * returns. The call is not retried here; the activity's permission result handler sees the
 * request.
 */
package com.galvera.libutils.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 确认后拨打电话,没有拨号权限时先申请(请求码 RC_PHONE)
 */
public class CallPhoneUtils {
    public static final int RC_PHONE = 0x1101;

    public static void showCallDialog(final Activity activity, final String phone) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("未获取到手机号");
            return;
        }
        // The lambda captures activity and phone, so the call runs only when the dialog's listener
        // fires.
        DialogUtils.showClickListenerDialog(activity, "是否拨打：" + phone, "拨打", (dialog, which) -> call(activity, phone));
    }

    @SuppressLint("MissingPermission")
    private static void call(Activity activity, String phone) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, RC_PHONE);
            return;
        }
        // ACTION_CALL with a tel: Uri dials without stopping at the dialer screen.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
