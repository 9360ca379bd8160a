/*
 * Owns one progress dialog and one load-failed dialog for a page, both created on first show and
 * reused afterwards. Each show method does nothing when the Activity is null or finishing, and
 * calls show() only if the dialog is not already visible. The retry Runnable given at construction
 * runs when the failed dialog's positive button is pressed.
 */
package com.galvera.libbase.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;

import com.galvera.libbase.R;

/**
 * 页面(BaseActivity)与 Fragment(BaseFragment)共用的加载框与加载失败框(可重试)
 */
final class LoadDialogs {
    private final Runnable retry;
    private ProgressDialog progressDialog;
    private AlertDialog loadFailedDialog;

    LoadDialogs(Runnable retry) {
        this.retry = retry;
    }

    void showProgress(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            // Built with the first Activity passed in; later calls reuse this dialog whatever
            // Activity they pass.
            progressDialog = new ProgressDialog(activity);
            // The back key can cancel it, but a tap outside cannot.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    void showLoadFailed(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadFailedDialog == null) {
            loadFailedDialog = new AlertDialog.Builder(activity)
                    .setMessage(R.string.base_load_failed)
                    .setPositiveButton(R.string.base_load_retry, (dialog, which) -> {
                        // Closes the dialog before running retry, so a retry that fails again can
                        // show it anew.
                        dialog.dismiss();
                        retry.run();
                    })
                    .setNegativeButton(R.string.base_cancel, null)
                    .create();
        }
        if (!loadFailedDialog.isShowing()) {
            loadFailedDialog.show();
        }
    }

    void dismissAll() {
        dismissProgress();
        if (loadFailedDialog != null && loadFailedDialog.isShowing()) {
            loadFailedDialog.dismiss();
        }
    }
}
