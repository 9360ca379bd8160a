/*
 * Collects placeholder, error, cache and fit options for one load and applies them all when into
 * is called; each setter returns this, so calls can be chained.
 */
package com.galvera.libutils.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * 一次加载的选项,into 时生效
 */
public class GlideRequest {
    private final RequestBuilder<Drawable> builder;
    /**
     * Reassigned after every call so the chain keeps whatever object RequestOptions returns;
     * calling a setter again replaces its earlier value.
     */
    private RequestOptions options = new RequestOptions();

    GlideRequest(RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    public GlideRequest placeholder(int resourceId) {
        options = options.placeholder(resourceId);
        return this;
    }

    public GlideRequest error(int resourceId) {
        options = options.error(resourceId);
        return this;
    }

    public GlideRequest skipMemoryCache(boolean skip) {
        options = options.skipMemoryCache(skip);
        return this;
    }

    public GlideRequest diskCacheStrategy(DiskCacheStrategy strategy) {
        options = options.diskCacheStrategy(strategy);
        return this;
    }

    public GlideRequest fitCenter() {
        options = options.fitCenter();
        return this;
    }

    public ViewTarget<ImageView, Drawable> into(ImageView imageView) {
        // Options set after into do not affect the load already started.
        return builder.apply(options).into(imageView);
    }
}
