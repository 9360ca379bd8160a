/*
 * Base activity for pages on the com.tencent.smtt.sdk WebView. Subclasses supply the view, and
 * initJsBridge binds a bridge to it and registers four JS objects from the tbsjsbridge.api package
 * under the shared JSConstant names. Nothing here calls initJsBridge, so subclasses call it once
 * getWebView returns their view. The back key goes through showFinish, which steps back through
 * web history before releasing the bridge and closing. Activity results are posted on EventBus for
 * bridge objects to pick up.
 */
package com.galvera.libbase.base.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.android.web.jsbridge.QDCJSBridge2;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.bean.ResultEventBean;
import com.galvera.libbase.base.web.tbsjsbridge.api.TbsDeviceJsApi;
import com.galvera.libbase.base.web.jsbridgepro.JSConstant;
import com.galvera.libbase.base.web.tbsjsbridge.api.TbsMediaJsApi;
import com.galvera.libbase.base.web.tbsjsbridge.api.TbsStorageJsApi;
import com.galvera.libbase.base.web.tbsjsbridge.api.NavigationJsApi;

import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;

/**
 * X5 内核 WebView 页面基类：子类给出 WebView，基类挂上 JS 桥（导航、多媒体、设备、本地缓存），
 * 处理返回键与页面结果
 */
public abstract class BaseTbsWebviewActivity extends BaseActivity {

    /**
     * Null until initJsBridge runs; showFinish checks it before releasing.
     */
    protected QDCJSBridge2 jsBridge;

    public abstract WebView getWebView();

    /**
     * 路由参数（url、titleName、isFromEmployee）在布局加载前注入子类字段
     */
    @Override
    public void initParams(Bundle params, BaseActivity activity) {
        ARouter.getInstance().inject(this);
    }

    /**
     * 基类没有自己的业务，子类调用 super 之后初始化页面
     */
    @Override
    public void addBusiness(Context context) {
    }

    /**
     * 创建 JS 桥并注册各 API
     */
    protected void initJsBridge() {
        jsBridge = new QDCJSBridge2();
        jsBridge.bindWebView(getWebView());
        // The navigation API gets no WebView, while the media API gets the page's view.
        jsBridge.addJsObject(new NavigationJsApi(this, null), JSConstant.NAVIGATION);
        jsBridge.addJsObject(new TbsMediaJsApi(this, getWebView()), JSConstant.MEDIA);
        jsBridge.addJsObject(new TbsDeviceJsApi(this), JSConstant.DEVICE);
        jsBridge.addJsObject(new TbsStorageJsApi(this), JSConstant.STORAGE);
    }

    /**
     * 网页能后退则后退，否则释放 JS 桥并关闭页面
     */
    public void showFinish() {
        if (getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
            return;
        }
        if (jsBridge != null) {
            // Released only when the page actually closes, not on each history step.
            jsBridge.removeAllJsObject();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showFinish();
            // Consumes every back press, so it never reaches the default handling directly.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 扫码、选图等页面的结果交给 JS API（TbsMediaJsApi 订阅 ResultEventBean）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is posted, whatever its request or result code.
        EventBus.getDefault().post(new ResultEventBean(requestCode, resultCode, data));
    }
}
