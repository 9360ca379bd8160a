/*
 * Shows a new-task prompt that offers only accept and refuse, with an optional title and an
 * optional cancel setting. Both buttons call the listener first, if there is one, and then
 * dismiss. A back press is handed entirely to the listener.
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
 * 新任务对话框，只有统一接受和统一拒绝
 */
public class TaskNewDialog extends AlertDialog {
    private Context context;
    private Button btnRefuse;
    private Button btnConfirm;
    private TextView tvTitle;
    private String title;
    /**
     * Boxed so that null means the dialog's default cancel setting is left untouched.
     */
    private Boolean cancelable;
    private onClickListener listener;

    public TaskNewDialog(@NonNull Context context, onClickListener listener, String title, Boolean cancelable) {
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
        btnConfirm = findViewById(R.id.btn_confirm);
        btnRefuse = findViewById(R.id.btn_refuse);
        tvTitle = findViewById(R.id.tv_title);
        // With a null title, the title view keeps whatever text the layout gives it.
        if(title!=null){
            tvTitle.setText(title);
        }
        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so the listener acts while the dialog is still
                // showing. A null listener still lets the button close the dialog.
                if(listener!=null){
                    listener.onRefuse();
                }
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        if(cancelable!=null)
        setCancelable(cancelable);

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key by itself never closes this dialog, whatever
        // cancelable is set to. The listener must dismiss it if back should close it, and with no
        // listener, back does nothing.
        if(listener!=null)
        listener.onBackPressed();
    }

    public interface onClickListener{
        public void onConfirm();
        public void onRefuse();
        public void onBackPressed();
    }
}
