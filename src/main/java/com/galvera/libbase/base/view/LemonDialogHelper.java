/*
 * Provides one lazily created shared instance, built inside a lock on the class after a second
 * null check, with entry points to show and dismiss a dialog.
 */
package com.galvera.libbase.base.view;

import android.content.Context;

public class LemonDialogHelper {
    private static LemonDialogHelper instance;

    public static LemonDialogHelper getInstance() {
        if (instance == null) {
            synchronized (LemonDialogHelper.class) {
                if (instance == null)
                    instance = new LemonDialogHelper();
            }
        }
        return instance;
    }

    public void showDialog(Context context, String msg) {

    }

    public void dimissDialog() {

    }

}
