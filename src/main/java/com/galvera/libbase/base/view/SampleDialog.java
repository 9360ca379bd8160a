/*
 * A two-button alert dialog. The constructors store the message and optional button labels, and
 * onCreate inflates the layout. setView then finds the message view and both buttons and applies
 * any non-null text. setListener routes clicks to the optional confirm and cancel callbacks, which
 * are read when the click happens, so they can be set before or after show.
 */
package com.galvera.libbase.base.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.galvera.libbase.R;

public class SampleDialog extends AlertDialog{
    /**
     * Null keeps whatever text the layout itself gives the message view.
     */
    private String meaaage;
    private String confirmText;
    private String cancelText;
    //关闭、取消
    private Button btnCancel;
    //确认按钮
    private Button btnOk;
    private TextView tvMessage;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * With this constructor both button labels stay as the layout defines them.
     */
    public SampleDialog(@NonNull Context context, String meaaage) {
        super(context);
        this.meaaage = meaaage;
    }

    /**
     * The cancel label comes before the confirm label here, the reverse of the field order.
     */
    public SampleDialog(@NonNull Context context, String meaaage, String cancelText, String confirmText) {
        super(context);
        this.meaaage = meaaage;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before setView, because findViewById only finds views once
        // they exist. setListener in turn needs the buttons that setView assigns.
        setContentView(R.layout.layout_dialog_simple);
        setView();
        setListener();
    }

    private void setListener() {
        // A click does not dismiss the dialog by itself; the listener must call dismiss. With no
        // listener set, the click does nothing.
        btnOk.setOnClickListener(view -> {
            if (confirmListener != null){
                confirmListener.confirm();
            }
        });
        btnCancel.setOnClickListener(view -> {
            if (cancelListener != null){
                cancelListener.cancel();
            }
        });
    }

    private void setView() {
        tvMessage = findViewById(R.id.tv_message);
        btnCancel = findViewById(R.id.btn_cancel);
        btnOk = findViewById(R.id.btn_ok);
        if (meaaage != null){
            tvMessage.setText(meaaage);
        }
        if (confirmText != null){
            btnOk.setText(confirmText);
        }
        if (cancelText != null){
            btnCancel.setText(cancelText);
        }
    }

    public interface ConfirmListener{
        void confirm();
    }
    public interface CancelListener{
        void cancel();
    }
}
