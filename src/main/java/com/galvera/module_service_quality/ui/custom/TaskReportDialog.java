/*
 * Shows a dialog with a title, an optional remark box and confirm and cancel buttons, and hands
 * the typed remark to a callback on confirm. The constructors only store values. onCreate inflates
 * the layout and applies them, so a null title or button text keeps the layout's own text, and a
 * null remark hides the box. Confirm calls the listener if one is set and then dismisses, while
 * cancel only dismisses.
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

/**
 * 任务完成dialog
 */

public class TaskReportDialog extends AlertDialog {

    /**
     * Receives the remark text on confirm. When null, confirm just closes the dialog.
     */
    private onClickListener listener;
    private Button btnConfirm;
    private Button btnCancel;
    private String title;
    private TextView tvTitle;
    private Context context;
    private EditText etRemark;
    private String buttonText;
    /**
     * Initial remark text. Null hides the remark box, while an empty string shows it empty.
     */
    private String etText;
    /**
     * Boxed so that null means the dialog's default cancelable behaviour is left unchanged.
     */
    private Boolean cancelable;

    /**
     * @param title      弹窗标题
     * @param buttonText 按钮文字
     */
    public TaskReportDialog(@NonNull Context context, onClickListener listener, String title, String buttonText, String etText, Boolean cancelable) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.context = context;
        this.buttonText = buttonText;
        this.etText = etText;
        this.cancelable = cancelable;
    }

    /**
     * Short form: buttonText, etText and cancelable stay null. The remark box is hidden and the
     * layout's button text and default cancel behaviour are kept.
     */
    public TaskReportDialog(@NonNull Context context, onClickListener listener, String title) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quality_dialog_taskreport);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancel = findViewById(R.id.btn_cancel);
        tvTitle = findViewById(R.id.tv_title);
        etRemark = findViewById(R.id.et_remark);
        // The length filter caps the remark at 32 characters, including text set from etText
        // below, since filters apply to setText too.
        etRemark.setFilters(new InputFilter[]{new InputFilterENC(), new InputFilter.LengthFilter(32)});
        if (title != null) {
            tvTitle.setText(title);
        }
        if (buttonText != null) {
            btnConfirm.setText(buttonText);
        }
        if (etText != null) {
            etRemark.setText(etText);
            etRemark.setVisibility(View.VISIBLE);
        } else {
            etRemark.setVisibility(View.GONE);
        }
        btnCancel.setOnClickListener(view -> dismiss());
        btnConfirm.setOnClickListener(view -> {
            if (listener != null) {
                // The text is read at click time, so it holds whatever the user typed, not just
                // the initial etText.
                listener.onConfirm(etRemark.getText().toString());
            }
            dismiss();
        });
        // Applied only when a value was given, after the buttons are wired.
        if (cancelable != null) {
            setCancelable(cancelable);
        }
    }

    public interface onClickListener {
        void onConfirm(String text);
    }
}
