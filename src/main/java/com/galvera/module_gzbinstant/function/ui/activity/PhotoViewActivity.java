/*
 * Shows one image in a zoomable PhotoView, loading it with Glide from the filePath extra and
 * titling the toolbar with the fileName extra. Both extras are read in addBusiness before
 * showDetail uses them.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.glide.GlideApp;
import com.galvera.module_gzbinstant.R;

import uk.co.senab.photoview.PhotoView;

/**
 * @Description: 图片点击进入显示大图
 */
public class PhotoViewActivity extends BaseActivity {
    private MyToolbar toolbar;
    private String filePath;
    private String fileName;
    private PhotoView photoView;

    @Override
    public int bindLayout() {
        return R.layout.gzb_activity_photoview;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setToolbarBaseDrawable(R.drawable.tpv_statusbar_background_ffffff);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        photoView = findViewById(R.id.photo_view);
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(view -> {
            finish();
        });
    }

    @Override
    public void addBusiness(Context mContext) {
        initData();
        showDetail();
    }
    private void initData() {
        Bundle extras = getIntent().getExtras();
        filePath = extras.getString("filePath");
        fileName = extras.getString("fileName");
    }

    private void showDetail() {
        // Concatenation makes a missing fileName appear as the text "null".
        toolbar.setMainTitle(""+fileName);
        // The launcher icon is shown both while the image loads and when loading fails. fitCenter
        // scales the whole image to fit the view.
        GlideApp.with(this).load(filePath)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .fitCenter().into(photoView);

    }
}
