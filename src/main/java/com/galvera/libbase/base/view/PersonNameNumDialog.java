/*
 * Shows a title, name and ID number passed in by the caller, and lets the user confirm them, edit
 * them elsewhere, or close the dialog. Confirm succeeds only when both displayed fields are
 * non-empty. It then closes the dialog and hands the two strings to onClicklistener; otherwise a
 * toast asks the user to maintain the data on the personal info page. Edit navigates through
 * ARouter to the /userinfo/main route and closes the dialog.
 */
package com.galvera.libbase.base.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.R;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;

public class PersonNameNumDialog extends AlertDialog {
    private Context context;
    private onClicklistener listener;
    private TextView tvIdNumber, tvName, tvTitle;
    private ImageView ivClose;
    private Button btnConfirm, btnEdit;
    private String name, idNumber, title;

    public PersonNameNumDialog(@NonNull Context context, onClicklistener listener, String title, String name, String idNumber) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.name = name;
        this.title = title;
        this.idNumber = idNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_person_name_num);
        setView();
        // setView must run first, since the listeners use the views it looks up.
        setListener();
    }

    private void setListener() {
        ivClose.setOnClickListener(view -> this.dismiss());

        btnConfirm.setOnClickListener(view -> {

            // Checks the text shown in the views, not the constructor fields; both empty cases
            // show the same message.
            if (StringUtils.isEmpty(tvName.getText().toString())) {
                ToastUtils.showShortToast("请到个人信息页面维护我的认证信息");
            } else if (StringUtils.isEmpty(tvIdNumber.getText().toString())) {
                ToastUtils.showShortToast("请到个人信息页面维护我的认证信息");
            } else {
                // The dialog is dismissed before the listener runs.
                this.dismiss();
                listener.onConfirmListener(tvName.getText().toString(), tvIdNumber.getText().toString());
            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation starts before the dialog closes, and nothing is reported to the
                // listener.
                ARouter.getInstance().build("/userinfo/main").navigation();
                PersonNameNumDialog.this.dismiss();
            }
        });

    }

    private void setView() {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvIdNumber = (TextView) findViewById(R.id.tv_idnumber);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnEdit = (Button) findViewById(R.id.btn_edit);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // A null value passed to setText shows as empty text, which the confirm check then
        // rejects.
        tvIdNumber.setText(idNumber);
        tvName.setText(name);
        tvTitle.setText(title);

    }

    public interface onClicklistener {
        public void onConfirmListener(String name, String idCardNo);
    }
}
