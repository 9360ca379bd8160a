/*
 * Opens the dialer with a number filled in. ACTION_DIAL does not place the call, so no call
 * permission is needed.
 */
package com.galvera.libutils.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 常用跳转
 */
public class IntentUtils {

    /** 打开拨号盘并填入号码 */
    public static void intentCall(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
