/*
 * Static helpers for user feedback: one shows content in a LemonBubble "right" bubble with a fixed
 * 1000 argument, the other builds a spinner ProgressDialog that is returned unshown.
 */
package com.galvera.libutils.view;

import android.app.ProgressDialog;
import android.content.Context;

import net.lemonsoft.lemonbubble.LemonBubble;

public class DialogShowUtils {
    public static void showRightDialog(Context context, String content){
        LemonBubble.showRight(context, content, 1000);
    }
    public static ProgressDialog getProgressDialog(Context context){
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        // The back key can cancel the dialog, but a tap outside it cannot.
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }
}
