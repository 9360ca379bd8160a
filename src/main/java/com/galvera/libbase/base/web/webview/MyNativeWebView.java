/*
 * Wraps the platform WebView with JavaScript and DOM storage turned on and a page layout fitted to
 * the viewport; init applies this setup from every constructor. loadUrl sends http(s) addresses
 * through ServerSetting.redirect. Once syncCookie has been called, loadUrl also copies the cookies
 * held by RxHttpUtils onto the final address before loading. syncCookie must therefore come before
 * loadUrl for a page to receive them.
 */
package com.galvera.libbase.base.web.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allen.library.RxHttpUtils;
import com.galvera.libutils.http.ServerSetting;

/**
 * 系统内核 WebView：开启 JS 与 DOM 存储，页面在本 WebView 内打开，可带上登录 Cookie
 */
public class MyNativeWebView extends WebView {

    /**
     * Set only by syncCookie and never cleared, so cookie copying stays on for the life of the
     * view.
     */
    private boolean syncCookie;

    public MyNativeWebView(Context context) {
        super(context);
        init();
    }

    public MyNativeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyNativeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A client is set so that links open inside this view rather than in an outside browser.
        setWebViewClient(new WebViewClient());
    }

    /**
     * 把网络请求的登录 Cookie 同步给 WebView，加载地址时写入该地址（地址按 apses.server 设置改向）
     */
    public void syncCookie(Context context) {
        CookieManager.getInstance().setAcceptCookie(true);
        syncCookie = true;
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && url.startsWith("http")) {
            url = ServerSetting.redirect(url);
        }
        // Runs after the redirect, so the cookies are stored under the host that is actually
        // loaded.
        if (syncCookie && url != null && url.startsWith("http")) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (String cookie : RxHttpUtils.getCookie()) {
                cookieManager.setCookie(url, cookie);
            }
            // flush writes the cookie store to persistent storage before the page is requested.
            cookieManager.flush();
        }
        super.loadUrl(url);
    }
}
