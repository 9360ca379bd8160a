/*
 * Shows a dialog with a title, an optional remark text field and confirm and cancel buttons, and
 * passes the remark text to a listener on confirm. Constructor arguments are held until onCreate
 * applies them to the inflated views. A null title or confirm text leaves the layout's own text in
 * place. The short constructor leaves remark, confirm text and the cancel flag null, so that
 * dialog shows no text field and keeps the default cancel behaviour.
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
import android.widget.TextView;

import com.galvera.libutils.view.InputFilterENC;
import com.galvera.module_service_quality.R;

public class RemarkDialog extends AlertDialog {
    private OnConfirmListener listener;
    private String title;
    private String confirmText;
    private String remarkText;
    private Boolean cancelable;
    private Context context;

    private Button confirmButton;
    private Button cancelButton;
    private TextView titleView;
    private EditText remarkEdit;


    public RemarkDialog(@NonNull Context context, OnConfirmListener listener, String title, String confirmText, String remark, Boolean cancelable) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.context = context;
        this.confirmText = confirmText;
        this.remarkText = remark;
        this.cancelable = cancelable;
    }

    public RemarkDialog(@NonNull Context context, OnConfirmListener listener, String title) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quality_dialog_taskreport);

        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        titleView = findViewById(R.id.tv_title);
        remarkEdit = findViewById(R.id.et_remark);
        // Input passes through InputFilterENC and is capped at 32 characters. Text set from
        // remarkText below goes through the same filters, because a TextView applies its filters
        // on setText.
        remarkEdit.setFilters(new InputFilter[]{new InputFilterENC(),new InputFilter.LengthFilter(32)});

        if (title != null) {
            titleView.setText(title);
        }

        if (confirmText != null) {
            confirmButton.setText(confirmText);
        }

        // The field appears only when a remark was supplied: an empty string still shows an empty
        // field, while null hides it.
        if (remarkText != null) {
            remarkEdit.setText(remarkText);
            remarkEdit.setVisibility(View.VISIBLE);
        } else {
            remarkEdit.setVisibility(View.GONE);
        }


        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);

        if (cancelable != null) {
            setCancelable(cancelable);
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Even when the field is hidden, its current text is still read and passed to the listener.
     */
    private void onConfirmClick(View v) {
        if (listener != null) {
            listener.onConfirm(remarkEdit.getText().toString());
        }
        dismiss();
    }


    public interface OnConfirmListener {
        void onConfirm(String remark);
    }


}
