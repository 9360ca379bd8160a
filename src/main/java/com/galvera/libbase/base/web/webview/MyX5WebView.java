/*
 * Same setup as the system-kernel view, but built on the TBS WebView, so settings, client and
 * cookies all go through the com.tencent.smtt.sdk classes. init runs from both constructors.
 * loadUrl redirects http(s) addresses through ServerSetting.redirect and, after syncCookie, writes
 * every RxHttpUtils cookie for the redirected address into the TBS CookieManager before loading.
 */
package com.galvera.libbase.base.web.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.allen.library.RxHttpUtils;
import com.galvera.libutils.http.ServerSetting;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 内核 WebView（内核不可用时 TBS 自动退回系统 WebView）：开启 JS 与 DOM 存储，可带上登录 Cookie
 */
public class MyX5WebView extends WebView {

    /**
     * Turned on by syncCookie and never reset.
     */
    private boolean syncCookie;

    public MyX5WebView(Context context) {
        super(context);
        init();
    }

    public MyX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient());
    }

    /**
     * 把网络请求的登录 Cookie 同步给 WebView，加载地址时写入该地址（地址按 apses.server 设置改向）
     */
    public void syncCookie(Context context) {
        // The TBS CookieManager is used here, not the android.webkit one, to match the WebView
        // this class extends.
        CookieManager.getInstance().setAcceptCookie(true);
        syncCookie = true;
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && url.startsWith("http")) {
            url = ServerSetting.redirect(url);
        }
        if (syncCookie && url != null && url.startsWith("http")) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (String cookie : RxHttpUtils.getCookie()) {
                cookieManager.setCookie(url, cookie);
            }
            cookieManager.flush();
        }
        super.loadUrl(url);
    }
}
