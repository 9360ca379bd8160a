/*
 * Wraps Glide's request manager for one context. On each load it rewrites string URLs through
 * GlideUtil.model before handing the model to Glide.
 */
package com.galvera.libutils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * GlideApp.with 的返回:开始一次加载
 */
public class GlideRequests {
    private final RequestManager requestManager;

    GlideRequests(Context context) {
        requestManager = Glide.with(context);
    }

    public GlideRequest load(Object model) {
        return new GlideRequest(requestManager.load(GlideUtil.model(model)));
    }
}
