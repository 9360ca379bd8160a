/*
 * A dialog that collects a star rating and a free-text comment and hands both to an
 * OnEvaluateListener when the commit button is pressed. The views exist only after onCreate has
 * inflated the layout, so the listener fires only from there.
 */
package com.galvera.module_flightinfo.flightquery.ui.custom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.galvera.module_flightinfo.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DelayEvaluateDialog extends AlertDialog{

    private MaterialRatingBar ratingBar;
    private Button commitButton;
    private OnEvaluateListener listener;
    private EditText commentEdit;
    private Context context;

    public DelayEvaluateDialog(@NonNull Context context, OnEvaluateListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flightinfo_dialog_delay_evaluate);
        initViews();
        commitButton.setOnClickListener( v-> {
            onCommit(v);
        });
        try {
            // getWindow can return null, hence the catch; the dialog still works, but the keyboard
            // may not appear.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);  //使输入法可以正常弹出
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void onCommit(View v){
        // The dialog closes before the callback runs. The listener is called without a null check,
        // and the float rating is truncated, so 3.5 stars becomes 3.
        dismiss();
        listener.click((int)ratingBar.getRating(),commentEdit.getText().toString());
    }

    private void initViews(){
        ratingBar = findViewById(R.id.rb_evaluate);
        commitButton = findViewById(R.id.btn_commit);
        commentEdit = findViewById(R.id.et_evaluate);
    }


    public interface OnEvaluateListener{
        void click(int score,String comment);
    }
}
