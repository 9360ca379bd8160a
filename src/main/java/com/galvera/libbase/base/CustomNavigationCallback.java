/*
 * ARouter navigation callback tied to one Activity. A missing route is logged with its path and
 * the Activity and shown to the user as a short toast. An interrupted navigation is only logged,
 * and found or arrival events do nothing.
 */
package com.galvera.libbase.base;

import android.app.Activity;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.galvera.libutils.common.ToastUtils;

/**
 * ARouter跳转回调:找不到页面时提示
 */
public class CustomNavigationCallback implements NavigationCallback {
    private static final String TAG = "CustomNavigation";
    private final Activity activity;

    public CustomNavigationCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFound(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {
        Log.w(TAG, "页面不存在:" + postcard.getPath() + " from " + activity);
        ToastUtils.showShortToast("页面不存在");
    }

    @Override
    public void onArrival(Postcard postcard) {
    }

    @Override
    public void onInterrupt(Postcard postcard) {
        Log.w(TAG, "跳转被拦截:" + postcard.getPath());
    }
}
