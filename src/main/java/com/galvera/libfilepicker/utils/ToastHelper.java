/*
 * Keeps one process-wide helper that holds the application context and the last toast. Each new
 * message cancels the previous toast before showing, so rapid calls don't queue up.
 */
package com.galvera.libfilepicker.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示,新的提示替换正在显示的提示
 */
public class ToastHelper {

    private static ToastHelper instance;

    private final Context context;
    private Toast toast;

    private ToastHelper(Context context) {
        // The application context is stored so the singleton never keeps an activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls create a single instance; after that the context
     * argument is ignored.
     */
    public static synchronized ToastHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ToastHelper(context);
        }
        return instance;
    }

    public void showToast(int resId) {
        showToast(context.getString(resId));
    }

    public void showToast(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
