/*
 * Shows a name and ID number supplied by the caller. The user can confirm them, close the dialog,
 * or jump to another screen to edit them. The constructor keeps the values in fields, and onCreate
 * copies them into the views through setView before setListener attaches handlers to those bound
 * views. Confirm reads the values back from the text views rather than the fields. It passes both
 * values to the listener only when neither is empty.
 */
package com.galvera.libbase.base.view.dialog;

import android.app.Activity;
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

/**
 * （姓名身份证号码编辑框）
 */
public  class  PersonNameNumCanFinishDialog extends AlertDialog {
    private Activity context;
    private TextView tvIdNumber;
    private TextView tvName;
    private TextView tvTitle;
    private onClicklistener listener;//确认监听


    private ImageView ivClose;
    private Button btnConfirm,btnEdit;
    private String name,idNumber;
    private String title;

    /**
     * Callback that receives the displayed name and ID number once confirm passes its checks.
     */
    public interface onClicklistener {

        void onConfirmListener(String name, String idNumber);

    }

    public PersonNameNumCanFinishDialog(@NonNull Activity context, onClicklistener listener, String title, String name, String idNumber) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.name=name;
        this.title=title;
        this.idNumber = idNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_person_name_num);
        setView();
        setListener();
    }
    private void setListener() {
        ivClose.setOnClickListener(view -> {
            dismiss();
        });

        btnConfirm.setOnClickListener(view -> {
            // Both checks show the same toast and leave the dialog open, so the listener runs only
            // when the name text and the ID number text are both non-empty.
            if(StringUtils.isEmpty(tvName.getText().toString())){
                ToastUtils.showShortToast("请到个人信息页面维护我的认证信息");
            }else if(StringUtils.isEmpty(tvIdNumber.getText().toString())){
                ToastUtils.showShortToast("请到个人信息页面维护我的认证信息");
            }else{
                // The dialog is dismissed before the listener runs. The listener is called without
                // a null check, so a confirm that passes the checks needs a non-null listener from
                // the constructor.
                dismiss();
                listener.onConfirmListener(tvName.getText().toString(), tvIdNumber.getText().toString());
            }
        });
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through ARouter to /userinfo/main and then closes the dialog; the confirm
                // listener is not called on this path.
                ARouter.getInstance().build("/userinfo/main").navigation();
                dismiss();
            }
        });
    }

    private void setView() {
        tvName = findViewById(R.id.tv_name);
        tvIdNumber = findViewById(R.id.tv_idnumber);
        ivClose = findViewById(R.id.iv_close);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnEdit = findViewById(R.id.btn_edit);
        tvTitle = findViewById(R.id.tv_title);
        tvIdNumber.setText(idNumber);
        tvName.setText(name);
        tvTitle.setText(title);
    }

}
