/*
 * Shows a title and a message taken from the title and message intent extras, below a white
 * toolbar. The back arrow finishes the screen, and the close button goes through the base back
 * handling.
 */
package com.galvera.module_service_quality.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.module_service_quality.R;

public class SuccessActivity extends BaseActivity {


    private MyToolbar toolbar;
    private Button closeButton;
    private TextView messageText;

    private String title;
    private String message;

    @Override
    public int bindLayout() {
        return R.layout.quality_activity_suprevise_success;
    }

    @Override
    public void initView(View view) {
        messageText=(TextView)findViewById(R.id.tv_message);
        toolbar=(MyToolbar)findViewById(R.id.simple_toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(this::onBackClick);
        closeButton=(Button)findViewById(R.id.btn_close);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCloseClick(View view) {
        super.onBackPressed();
    }

    @Override
    public void addListener() {
        closeButton.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void addBusiness(Context context) {
        // A missing extra yields null, so the callers must put both title and message into the
        // intent.
        title=getIntent().getStringExtra("title");
        message=getIntent().getStringExtra("message");

        toolbar.setMainTitle(title);
        // Runs after initView, which has already found messageText and the toolbar.
        messageText.setText(message);
    }
}
