/*
 * A dialog that collects a refusal reason and hands it to a TaskRefuseListener. Input is limited
 * to 128 characters and also passes through InputFilterENC. Send rejects an empty reason with a
 * toast and otherwise reports the text and closes, while Cancel reports and always closes.
 */
package com.galvera.module_service_quality.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.InputFilterENC;
import com.galvera.module_service_quality.R;

/**
 * 任务拒绝理由弹框
 */
public class TaskRefuseDialog extends AlertDialog {

    private Button sendButton;
    private Button cancelButton;
    private EditText reasonInput;

    private TaskRefuseListener listener;
    private Context context;
    /**
     * Boxed so that null leaves the dialog's default cancelable setting in place.
     */
    private Boolean cancelable;

    public TaskRefuseDialog(@NonNull Context context, TaskRefuseListener listener, Boolean cancelable) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quality_dialog_taskrefuse);

        sendButton = findViewById(R.id.btn_send);
        cancelButton = findViewById(R.id.btn_cancel);
        reasonInput = findViewById(R.id.et_reson);

        // The filters run in array order on each edit, and LengthFilter(128) caps the text at 128
        // characters.
        reasonInput.setFilters(new InputFilter[]{new InputFilterENC(),new InputFilter.LengthFilter(128)});

        sendButton.setOnClickListener(this::onSendClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);

        if (cancelable != null) {
            this.setCancelable(cancelable);
        }
    }

    private void onSendClicked(View view) {
        // An empty reason keeps the dialog open with a long toast, and nothing is reported.
        if (StringUtils.isEmpty(reasonInput.getText().toString())) {
            ToastUtils.showLongToast("请填写拒绝原因");
        } else {
            // The dismiss call sits inside this check, so with no listener a non-empty Send leaves
            // the dialog open.
            if (listener != null) {
                listener.onSend(reasonInput.getText().toString());
                dismiss();
            }
        }
    }

    /**
     * Cancel closes the dialog even when no listener was given.
     */
    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    /**
     * Implemented by whoever opens the dialog; onSend receives the reason exactly as typed, with
     * no trimming.
     */
    public interface TaskRefuseListener {
        void onSend(String refuseReason);

        void onCancel();
    }
}
