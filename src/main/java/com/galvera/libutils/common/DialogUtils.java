/*
 * Builds AlertDialogs for prompts, confirmations, single-choice lists and multi-choice lists, and
 * shows each one at once. One factory instead returns a spinner ProgressDialog without showing it.
 * The prompt variants use a fixed title and default button texts, while the list variants take the
 * caller's title. A button given a null listener only dismisses the dialog. The context passed
 * must be able to show a window, such as an Activity.
 */
package com.galvera.libutils.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 常用对话框
 */
public class DialogUtils {

    /** 确定/取消,确定时回调 */
    public static void showClickListenerDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        // Delegates with "确定" as the positive text, so this variant also gets the listener-less
        // cancel button.
        showClickListenerDialog(context, msg, "确定", listener);
    }

    /** 自定义确定按钮文字 + 取消 */
    public static void showClickListenerDialog(Context context, String msg, String positiveText,
                                               DialogInterface.OnClickListener listener) {
        // The negative button has a null listener, so pressing it only closes the dialog and the
        // caller gets no callback for it.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton(positiveText, listener)
                .setNegativeButton("取消", null)
                .show();
    }

    /** 只有一个按钮,可设置能否取消 */
    public static void showClickListenerDialog(Context context, String msg, String positiveText,
                                               DialogInterface.OnClickListener listener, boolean cancelable) {
        // There is only a positive button. With cancelable false, neither the back key nor an
        // outside touch closes the dialog, so the button is the only way out.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, listener)
                .show();
    }

    /** 两个按钮各自回调,可设置能否取消 */
    public static void showClickListenerDialog(Context context, String msg, String positiveText, String negativeText,
                                               DialogInterface.OnClickListener positiveListener,
                                               DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        // Either listener may be null. A null listener makes its button dismiss the dialog
        // silently.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }

    /** 只有确定按钮 */
    public static void showClickListenerPositiveButtonDialog(Context context, String msg,
                                                             DialogInterface.OnClickListener listener) {
        // Cancelable stays at the builder default of true, so the back key closes the dialog
        // without calling the listener.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", listener)
                .show();
    }

    /** 只有确定按钮,返回键可关闭,点外部不关闭 */
    public static void showClickListenerDialogOnBackPressed(Activity activity, String msg,
                                                            DialogInterface.OnClickListener listener) {
        // Uses create() rather than show() so the outside-touch rule can be set on the dialog
        // before it appears, because the builder has no setter for it.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(msg)
                .setCancelable(true)
                .setPositiveButton("确定", listener)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /** 带标题的列表选择 */
    public static void showClickListenerListDialogTitle(Context context, String title, String[] items,
                                                        DialogInterface.OnClickListener listener, boolean cancelable) {
        // Tapping an item calls the listener with that item's index as which and then closes the
        // dialog. No buttons are added, so with cancelable false the only way out is to choose an
        // item.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(cancelable)
                .setItems(items, listener)
                .show();
    }

    /** 带标题的多选列表,确定时回调 */
    public static void showClickListenerMultiChoiceDialogTitle(Context context, String title, String[] items, boolean[] checkedItems,
                                                               DialogInterface.OnMultiChoiceClickListener choiceListener,
                                                               DialogInterface.OnClickListener positiveListener) {
        // checkedItems holds one flag per item and sets the initial ticks. The dialog writes each
        // toggle back into this same array, so positiveListener can read the final choices from
        // it.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMultiChoiceItems(items, checkedItems, choiceListener)
                .setPositiveButton("确定", positiveListener)
                .setNegativeButton("取消", null)
                .show();
    }

    /** 创建(不显示)转圈进度框 */
    public static ProgressDialog newProgressDialog(Context context, String msg, boolean cancelable) {
        // The caller owns showing and dismissing the dialog. Because outside touches are turned
        // off after setCancelable, cancelable only decides whether the back key cancels it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
