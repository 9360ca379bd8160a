/*
 * Answers storage calls from web pages. getStorage replies with the saved user phone number from
 * OperateUserInfoSPUtil, whatever the input. getStorageSync goes through _getStorage, which parses
 * the input into a StorageBean and either returns its result or, given a handler, sends it there
 * and returns null.
 */
package com.galvera.libbase.base.web.jsbridgepro;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.galvera.android.web.jsbridge.BaseJsApi;
import com.galvera.android.web.jsbridge.Callback2;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.web.storage.StorageBean;
import com.galvera.libutils.common.GsonUtils;

/**
 * 功能描述：本地缓存
 */
public class StorageJsApi extends BaseJsApi {
    private static final String TAG = StorageJsApi.class.getSimpleName();
    private Activity activity;

    public StorageJsApi(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void setStorage(Object jsonObject, Callback2 handler) {

    }

    /**
     * 功能描述：回传本地保存的用户手机号
     */
    @JavascriptInterface
    public void getStorage(Object jsonObject, Callback2 handler) {
        String phone = OperateUserInfoSPUtil.getUserPhone();
        handler.onComplete(phone);
    }

    @JavascriptInterface
    public Object getStorageSync(Object jsonObject) {
        return _getStorage(jsonObject, null);
    }

    /**
     * 功能描述：有 handler 时通过回调返回结果并返回 null，否则直接返回结果
     */
    public Object _getStorage(Object jsonObject, Callback2 handler) {
        String data = null;
        try {
            // The input's toString() is parsed as JSON; a parse error is caught while data is
            // still null, so the caller gets null.
            StorageBean storageBean = GsonUtils.buildGson().fromJson(jsonObject.toString(), StorageBean.class);
            // A missing bean or an empty key gives null.
            if (storageBean == null || TextUtils.isEmpty(storageBean.getKey())) {
                if (handler != null) {
                    handler.onComplete(null);
                    return null;
                } else {
                    return null;
                }
            }
            // With a key present the result is an empty string; when a handler takes it, the
            // method falls through to return null.
            data = "";
            if (handler != null) {
                handler.onComplete(data);
            } else {
                return data;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                handler.onComplete(data);
            } else {
                return data;
            }
        }
        return null;
    }

    @JavascriptInterface
    public Object setStorageSync(Object jsonObject) {
        return null;
    }
    @Override
    public void destory() {

    }
}
