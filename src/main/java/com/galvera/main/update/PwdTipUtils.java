package com.galvera.main.update;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 密码规则提示框
 */
public class PwdTipUtils {

    /**
     * Shows a modal dialog titled 提示 with the given tip. The 知道了 button has a null listener and
     * only closes it.
     */
    public static void showTip(Context context, String tip) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(tip)
                .setPositiveButton("知道了", null)
                .show();
    }
}
