/*
 * Base activity for pages on the platform WebView. Subclasses supply the view, and initJsBridge
 * binds a bridge to it and registers four JS objects under the JSConstant names. Nothing here
 * calls initJsBridge, so subclasses must call it once getWebView returns their view. The back key
 * goes through showFinish, which steps back through web history before releasing the bridge and
 * closing. Activity results are posted on EventBus so bridge objects can receive them.
 */
package com.galvera.libbase.base.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.android.web.jsbridge.QDCJSBridge2;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.bean.ResultEventBean;
import com.galvera.libbase.base.web.jsbridgepro.DeviceJsApi;
import com.galvera.libbase.base.web.jsbridgepro.JSConstant;
import com.galvera.libbase.base.web.jsbridgepro.MediaJsApi;
import com.galvera.libbase.base.web.jsbridgepro.StorageJsApi;
import com.galvera.libbase.base.web.jsbridgepro.navigation.NavigationJsApi;

import org.greenrobot.eventbus.EventBus;

/**
 * 系统内核 WebView 页面基类：子类给出 WebView，基类挂上 JS 桥（导航、多媒体、设备、本地缓存），
 * 处理返回键与页面结果
 */
public abstract class BaseNativeWebviewActivity extends BaseActivity {

    /**
     * Null until initJsBridge runs; showFinish checks it before releasing.
     */
    protected QDCJSBridge2 qdcjsBridge;

    public abstract WebView getWebView();

    /**
     * 路由参数（url、titleName、isFromEmployee）在布局加载前注入子类字段
     */
    @Override
    public void initParams(Bundle params, BaseActivity activity) {
        ARouter.getInstance().inject(this);
    }

    /**
     * 创建 JS 桥并注册各 API
     */
    protected void initJsBridge() {
        qdcjsBridge = new QDCJSBridge2();
        qdcjsBridge.bindWebView(getWebView());
        // The navigation API gets no WebView, while the media API gets the page's view.
        qdcjsBridge.addJsObject(new NavigationJsApi(this, null), JSConstant.NAVIGATION);
        qdcjsBridge.addJsObject(new MediaJsApi(this, getWebView()), JSConstant.MEDIA);
        qdcjsBridge.addJsObject(new DeviceJsApi(this), JSConstant.DEVICE);
        qdcjsBridge.addJsObject(new StorageJsApi(this), JSConstant.STORAGE);
    }

    /**
     * 网页能后退则后退，否则释放 JS 桥并关闭页面
     */
    public void showFinish() {
        if (getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
            return;
        }
        if (qdcjsBridge != null) {
            // Released only when the page actually closes, not on each history step.
            qdcjsBridge.removeAllJsObject();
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
     * 扫码、选图等页面的结果交给 JS API（MediaJsApi 订阅 ResultEventBean）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is posted, whatever its request or result code.
        EventBus.getDefault().post(new ResultEventBean(requestCode, resultCode, data));
    }
}
