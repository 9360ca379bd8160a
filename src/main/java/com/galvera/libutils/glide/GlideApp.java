/*
 * Starts a chained image load: with creates a GlideRequests for the context, and its load returns
 * a GlideRequest.
 */
package com.galvera.libutils.glide;

import android.content.Context;

/**
 * 与 Glide 注解处理器生成的 GlideApp 相同的入口:GlideApp.with(context).load(..).placeholder(..)...into(..)
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return new GlideRequests(context);
    }
}
