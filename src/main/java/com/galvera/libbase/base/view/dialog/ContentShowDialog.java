/*
 * Shows a piece of text in an AlertDialog with one button that closes it. The constructor only
 * stores the text. onCreate inflates the layout, binds the views and wires the button, so the text
 * appears only when the dialog is first shown.
 */
package com.galvera.libbase.base.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.flyco.roundview.RoundRelativeLayout;
import com.galvera.libbase.R;

/**
 * （内容展示对话框）
 */
public  class  ContentShowDialog extends AlertDialog {

    private Activity context;
    private TextView tvContent;
    private String title;
    private RoundRelativeLayout btnOk;
    public ContentShowDialog(@NonNull Activity context, String title) {
        super(context);
        this.context = context;
        this.title=title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_content_show);
        setView();
        setListener();
    }
    private void setListener() {
        btnOk.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void setView() {
        tvContent = findViewById(R.id.tv_content);
        btnOk = findViewById(R.id.rl_confirm);
        // The string kept in the title field goes into the content view, not a heading.
        tvContent.setText(title);
    }

}
