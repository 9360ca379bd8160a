/*
 * A login prompt dialog shows the given title, fills the name field with the given content and
 * passes the typed name and password to the caller's callback when confirm is tapped, while cancel
 * only dismisses it. Its views are looked up in onCreate, so the view fields stay null until the
 * dialog is first shown.
 */
package com.galvera.module_gzbinstant.function.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvera.libutils.common.ViewUtils;
import com.galvera.module_gzbinstant.R;

public class InstantLoginDialog extends AlertDialog {

    private Context context;
    private Button btnCommit;
    private Button btnCancel;
    private onClickListener listener;
    private EditText etName;
    private EditText etPwd;
    private String title;
    private TextView tvTitle;
    private String mContent;

    public InstantLoginDialog(@NonNull Context context, String title, String content, onClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.title = title;
        mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gzb_dialog_login);
        setView();
        // The dialog stays open after confirm, so closing it or reporting bad credentials is up to
        // the callback.
        btnCommit.setOnClickListener(view -> listener.click(etName.getText().toString(), etPwd.getText().toString()));
        btnCancel.setOnClickListener(view -> dismiss());

        // Let the soft keyboard appear for the input fields of the dialog
        try {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, or findViewById finds none of the layout's views.
     */
    private void setView() {
        btnCommit = findViewById(R.id.btn_confirm);
        btnCancel = findViewById(R.id.btn_cancel);
        etName = findViewById(R.id.et_name);
        etPwd = findViewById(R.id.et_pwd);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        etName.setText(mContent);
        ViewUtils.setTextLastByEdittext(etName);
    }

    /**
     * Receives the raw field text, which may be empty, with no trimming or checks.
     */
    public interface onClickListener {
        void click(String name, String pwd);
    }
}
