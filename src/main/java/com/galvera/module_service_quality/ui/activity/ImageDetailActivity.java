/*
 * Shows one image, decoded from a local file path that start() passes as the "imagePath" extra,
 * with a toolbar back button that finishes the screen.
 */
package com.galvera.module_service_quality.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.module_service_quality.R;

/**
 * 图片详情页
 */
public class ImageDetailActivity extends BaseActivity {

    private MyToolbar toolbar;
    private ImageView imageView;
    private String imagePath;

    @Override
    public int bindLayout() {
        return R.layout.quality_activity_image_detail;
    }

    @Override
    public void initView(View view) {
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("图片");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(this::onBackClick);
        imageView = (ImageView) findViewById(R.id.iv_detail);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void addListener() {

    }

    @Override
    public void addBusiness(Context context) {
        // 获取图片路径
        imagePath = getIntent().getStringExtra("imagePath");
        // BitmapFactory.decodeFile returns null when the path is missing or cannot be decoded, so
        // the image view is then left with no bitmap.
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        imageView.setImageBitmap(bmp);
    }

    /**
     * The extra key must match the one read in addBusiness.
     */
    public static void start(Context context, String imagePath){
        Intent intent = new Intent(context,ImageDetailActivity.class);
        intent.putExtra("imagePath",imagePath);
        context.startActivity(intent);
    }
}
