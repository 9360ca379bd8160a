/*
 * Loads images into ImageViews with Glide, with variants for rounded corners, circular avatars and
 * a fixed default avatar. Each URL first passes through model, which rewrites addresses starting
 * with http to the configured server and leaves other models untouched. getPicPath turns a bare
 * file id into a full address under PIC_BASE_URL. Plain and rounded loads share one placeholder
 * and error drawable, and avatar loads use another.
 */
package com.galvera.libutils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galvera.libutils.R;
import com.galvera.libutils.common.DensityUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.http.ServerSetting;

/**
 * 图片加载
 */
public class GlideUtil {
    /** 文件服务:文件 id 拼在其后即为下载地址 */
    public static final String PIC_BASE_URL = "https://api.example/api/space/";
    private static final int ROUND_DP = 8;
    /**
     * Needed only by the instance method glideLoad; every other method is static.
     */
    private static GlideUtil instance;

    public static synchronized GlideUtil getInstance() {
        if (instance == null) {
            instance = new GlideUtil();
        }
        return instance;
    }

    /** 文件 id 转地址;已是完整地址的原样返回,为空返回 "" */
    public static String getPicPath(String fileId) {
        if (StringUtils.isEmpty(fileId)) {
            return "";
        }
        if (fileId.startsWith("http://") || fileId.startsWith("https://")) {
            return fileId;
        }
        return PIC_BASE_URL + fileId;
    }

    /** 网络地址按服务器设置改写,本地路径等原样 */
    static Object model(Object source) {
        // The http prefix also matches https; local paths, resource ids, Uris and other objects
        // pass through unchanged.
        if (source instanceof String && ((String) source).startsWith("http")) {
            return ServerSetting.redirect((String) source);
        }
        return source;
    }

    public void glideLoad(Context context, String url, ImageView imageView) {
        setImageView(context, url, imageView);
    }

    public static void setImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(model(url))
                .apply(new RequestOptions().placeholder(R.drawable.libutils_icon_place).error(R.drawable.libutils_icon_place))
                .into(imageView);
    }

    /** 圆角(8dp)图片 */
    public static void roundGlideImg(Context context, String url, ImageView imageView) {
        setRoundImageView(context, url, imageView, ROUND_DP);
    }

    /** 指定圆角(dp)的图片 */
    public static void setRoundImageView(Context context, String url, ImageView imageView, int cornerDp) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image.
        // The radius is raised to at least 1 pixel because RoundedCorners rejects 0, so a
        // conversion that yields 0 still gives a 1 px radius.
        Glide.with(context).load(model(url))
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(Math.max(1, DensityUtil.dip2px(context, cornerDp))))
                        .placeholder(R.drawable.libutils_icon_place).error(R.drawable.libutils_icon_place))
                .into(imageView);
    }

    /** 圆形头像,失败时显示默认头像 */
    public static void setRounCircleHeadIcon(Context context, String url, ImageView imageView) {
        Glide.with(context).load(model(url))
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.libutils_icon_head).error(R.drawable.libutils_icon_head))
                .into(imageView);
    }

    /** 聊天中的圆形头像 */
    public static void setChatRounCircleHeadIcon(Context context, String url, ImageView imageView) {
        setRounCircleHeadIcon(context, url, imageView);
    }

    /** 显示圆形默认头像 */
    public static void roundErrorHeadGlideImgFromDrawable(Context context, ImageView imageView) {
        // Loads the drawable resource directly, so model is not involved.
        Glide.with(context).load(R.drawable.libutils_icon_head)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }
}
