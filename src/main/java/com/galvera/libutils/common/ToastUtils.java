/*
 * Shows toasts from any thread: show calls Toast.makeText directly on the main thread and
 * otherwise posts the same call to a handler bound to the main looper. The overloads without a
 * context take it from Utils, which throws if Utils.init has not run.
 */
package com.galvera.libutils.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 吐司工具,可在任意线程调用
 */
public class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showShortToast(String msg) {
        show(Utils.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(Utils.getContext(), msg, Toast.LENGTH_LONG);
    }

    public static void showToast(String msg) {
        show(Utils.getContext(), msg, Toast.LENGTH_SHORT);
    }

    private static void show(final Context context, final String msg, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The application context is used, so the toast holds no reference to an activity.
            Toast.makeText(context.getApplicationContext(), msg, duration).show();
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context.getApplicationContext(), msg, duration).show();
                }
            });
        }
    }
}
