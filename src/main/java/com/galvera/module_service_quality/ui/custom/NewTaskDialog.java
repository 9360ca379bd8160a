/*
 * A two-button prompt announcing a new task, where confirm and refuse each report to a
 * NewTaskListener and then close the dialog. The title and cancelable flag are stored at
 * construction and applied in onCreate, when the dialog is first shown. The back key is handed to
 * the listener instead of closing the dialog.
 */
package com.galvera.module_service_quality.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvera.module_service_quality.R;

/**
 * 新任务提示框
 */
public class NewTaskDialog extends AlertDialog {

    private Button refuseButton;
    private Button confirmButton;
    private TextView titleView;

    private String title;
    private NewTaskListener listener;
    private Context context;
    /**
     * Boxed so that null means the dialog's default cancelable setting is left untouched.
     */
    private Boolean cancelable;

    public NewTaskDialog(@NonNull Context context, NewTaskListener listener, String title, Boolean cancelable) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.context = context;
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quality_dialog_newtask);

        confirmButton = findViewById(R.id.btn_confirm);
        refuseButton = findViewById(R.id.btn_refuse);
        titleView = findViewById(R.id.tv_title);

        // A null title keeps whatever text the layout gives tv_title.
        if (this.title != null) {
            titleView.setText(title);
        }

        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefuse();
                }
                // The dialog closes after the click even when no listener was given.
                NewTaskDialog.this.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                NewTaskDialog.this.dismiss();
            }
        });

        // When set to false, the dialog can no longer be cancelled by touching outside it.
        if (cancelable != null) {
            this.setCancelable(cancelable);
        }
    }

    /**
     * super is not called, so the back key never closes the dialog here. The listener decides what
     * happens, and with no listener the key press is ignored.
     */
    @Override
    public void onBackPressed() {
        if (listener != null) {
            listener.onBackKeyPressed();
        }
    }

    /**
     * 新任务提示监听
     */
    public interface NewTaskListener {
        /**
         * Called on confirm, just before the dialog dismisses itself.
         */
        void onConfirm();

        void onRefuse();

        void onBackKeyPressed();
    }
}
