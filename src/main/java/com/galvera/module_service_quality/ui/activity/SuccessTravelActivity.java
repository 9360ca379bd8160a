/*
 * Shows a title and a message from the intent extras, with a back arrow and a close button that
 * both leave the screen. The static start method builds the intent with both extras, and
 * addBusiness reads them back and shows them.
 */
package com.galvera.module_service_quality.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.module_service_quality.R;

public class SuccessTravelActivity extends BaseActivity {

    private SimpleToolbar toolbar;
    private Button closeButton;
    private TextView messageText;

    private String title;
    private String message;

    @Override
    public int bindLayout() {
        return R.layout.quality_activity_travel_success;
    }

    @Override
    public void initView(View view) {
        toolbar = (SimpleToolbar) findViewById(R.id.toolbar);
        // Uses the traveller-style back icon, unlike the white toolbar in SuccessActivity.
        toolbar.setLeftTitleDrawable(com.galvera.libbase.R.drawable.selector_top_icon_back_triper);
        toolbar.setLeftTitleClickListener(this::onBackClick);
        closeButton = (Button) findViewById(R.id.btn_close);
        messageText = (TextView) findViewById(R.id.tv_message);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCloseClick(View view) {
        // Calls the base back handling, while the toolbar arrow calls finish directly.
        super.onBackPressed();
    }

    @Override
    public void addListener() {
        closeButton.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void addBusiness(Context context) {
        title = getIntent().getStringExtra("title");
        // The extra keys must match the ones written by start; a missing key gives null.
        message = getIntent().getStringExtra("message");
        toolbar.setMainTitle(title);
        messageText.setText(message);
    }

    /**
     * Launches with startActivity, so the caller gets no result back from this screen.
     */
    public static void start(Context context, String title, String message) {
        Intent intent = new Intent(context, SuccessTravelActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }
}
