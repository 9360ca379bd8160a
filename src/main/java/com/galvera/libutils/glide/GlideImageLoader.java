/*
 * Adapts the banner library's image loader to Glide. Each path goes through GlideUtil.model, so
 * string URLs starting with http follow the server setting, and the placeholder and error image
 * are the same as in setImageView.
 */
package com.galvera.libutils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvera.libutils.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图与列表图片的加载器
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(GlideUtil.model(path))
                .apply(new RequestOptions().placeholder(R.drawable.libutils_icon_place).error(R.drawable.libutils_icon_place))
                .into(imageView);
    }
}
