/*
 * Shows a caller-supplied title with two buttons. Cancel only closes the dialog. Edit routes to
 * /userinfo/main through ARouter and then closes it. The title waits in a field from the
 * constructor until onCreate binds the views and sets it; nothing is reported back to the caller.
 */
package com.galvera.libbase.base.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.R;

/**
 * （姓名身份证号码编辑框）
 */
@Keep
public  class  PersonNameNumConfirmDialog extends AlertDialog {
    private Activity context;
    private TextView tvTitle;
    private Button btnEdit,btnCancel;
    private String title;

    public PersonNameNumConfirmDialog(@NonNull Activity context, String title) {
        super(context);
        this.context = context;
        this.title=title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_person_name_confirm);
        setView();
        setListener();
    }
    private void setListener() {
        btnCancel.setOnClickListener(view -> {
            dismiss();
        });

        btnEdit.setOnClickListener(view -> {
            ARouter.getInstance().build("/userinfo/main").navigation();
            dismiss();
        });
    }

    private void setView() {
        btnEdit = findViewById(R.id.btn_edit);
        tvTitle = findViewById(R.id.tv_title);
        btnCancel = findViewById(R.id.btn_cancel);
        // setView must run before setListener, because the listeners are attached to the buttons
        // found here; swapping the two calls in onCreate would dereference null fields.
        tvTitle.setText(title);
    }

}
