/*
 * Shows a fixed question layout with three actions (next, close and history), each of which
 * dismisses the dialog and then reports the choice to the listener given to the constructor. A
 * back press first goes through the platform's own handling and is then reported as a close.
 */
package com.galvera.module_service_quality.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.galvera.module_service_quality.R;

public class QuestionDialog extends AlertDialog {

    private Context context;
    private ImageView ivClose;
    private Button btnNext;
    private Button btnHistory;
    private onClickListener listener;

    public QuestionDialog(@NonNull Context context, onClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quality_dialog_question);
        btnNext = findViewById(R.id.btn_next);
        // Dismiss runs before the callback, so a listener that opens another screen or dialog does
        // so while this one is already closing.
        btnNext.setOnClickListener(view ->{
            dismiss();
            listener.onNext();
        });
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(view ->{
            dismiss();
            listener.onClose();
        });
        btnHistory = findViewById(R.id.btn_history);
        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onHistory();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The base handling cancels the dialog only when it is cancelable, but onClose is sent
        // either way.
        super.onBackPressed();
        listener.onClose();
    }

    public interface onClickListener{
        public void onNext();
        public void onClose();
        public void onHistory();
    }
}
