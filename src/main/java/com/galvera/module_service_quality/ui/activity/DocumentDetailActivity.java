/*
 * Shows a document stored on the device in a WebView. start packs the local path and display name
 * into the Intent. initView sets the toolbar title from the name and finds the WebView.
 * addBusiness turns the path into a file URI and loads it.
 */
package com.galvera.module_service_quality.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.module_service_quality.R;

import java.io.File;

/**
 * 文件详情页:显示下载到本地的标准文件
 */
public class DocumentDetailActivity extends BaseActivity {

    private MyToolbar toolbar;
    private WebView documentView;

    @Override
    public int bindLayout() {
        return R.layout.quality_activity_document_detail;
    }

    @Override
    public void initView(View view) {
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle(getIntent().getStringExtra("fileName"));
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        // The back icon closes the screen; addListener stays empty because this is the only click
        // handler.
        toolbar.setLeftTitleClickListener(v -> finish());
        documentView = (WebView) findViewById(R.id.wv_document);
    }

    @Override
    public void addListener() {

    }

    @Override
    public void addBusiness(Context context) {
        documentView.getSettings().setAllowFileAccess(true);
        documentView.loadUrl(Uri.fromFile(new File(getIntent().getStringExtra("filePath"))).toString());
    }

    /**
     * filePath is the downloaded file on this device; fileName is shown as the title.
     */
    public static void start(Context context, String filePath, String fileName) {
        // These extra keys must match the ones that initView and addBusiness read.
        Intent intent = new Intent(context, DocumentDetailActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("fileName", fileName);
        context.startActivity(intent);
    }
}
