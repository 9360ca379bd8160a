/*
 * Shows a web page in a MyNativeWebView under one of two toolbars, chosen by the fromEmployee
 * flag. The url, titleName and fromEmployee fields come from Intent extras set by the generated
 * injector. addBusiness sets which toolbar is visible, builds the report presenter, sets up the JS
 * bridge and installs a chrome client. It then schedules the page load 800 ms later and may report
 * the visit to the presenter. Each received page title re-injects the asset script myjs/main.js
 * and updates both toolbar titles. onDestroy cancels any pending load before the WebView is
 * destroyed.
 */
package com.galvera.module_airportservice.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.constant.RouteConstant;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.LoginStateTool;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libbase.base.web.BaseNativeWebviewActivity;
import com.galvera.libbase.base.web.webview.MyNativeWebView;
import com.galvera.libutils.common.LogUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.contract.ResponseContract;
import com.galvera.module_airportservice.bean.WebReportBean;
import com.galvera.module_airportservice.d.WebReportPresenter;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * Module：自定义基类webview
 */
@Route(path = RouteConstant.NativeWebviewMain)
public class NativeWebviewActivity extends BaseNativeWebviewActivity implements ResponseContract.View2 {
    /**
     * These three are package-private, not private, because the injector in the same package
     * assigns them directly.
     */
    String url;
    String titleName;
    boolean fromEmployee;
    private RelativeLayout webContainer;
    private MyNativeWebView webView;
    private ProgressBar progressBar;
    private SimpleToolbar toolbar;
    private MyToolbar simpleToolbar;
    private WebReportPresenter reportPresenter;
    /**
     * These hold pending file chooser results, one taking a single Uri and one taking an array;
     * onActivityResult delivers to them and then clears them.
     */
    private ValueCallback<Uri> filePathCallback; // 文件选择回调
    private ValueCallback<Uri[]> filePathArrayCallback;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, the main thread for an
     * Activity, so the delayed loadUrl runs on the UI thread.
     */
    private final Handler loadHandler = new Handler();

    @Override
    public int bindLayout() {
        return R.layout.airportservice_activity_nativiewebview;
    }

    @Override
    public void initView(View view) {
        webContainer = view.findViewById(R.id.ll_webview);
        webView = view.findViewById(R.id.webview);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        progressBar = view.findViewById(R.id.progressBar);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setLeftTitle2Drawable(R.mipmap.top_icon_close_triper);
        // Both titles start empty and are filled only when the page reports its title in
        // onReceivedTitle.
        toolbar.setMainTitle("");
        simpleToolbar = view.findViewById(R.id.simple_toolbar);
        simpleToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        simpleToolbar.setLeftTitle2Drawable(R.mipmap.top_icon_close);
        simpleToolbar.setMainTitle("");
    }

    @Override
    public void addListener() {
        // Both toolbars get listeners even though only one is visible, so either layout behaves
        // the same way.
        toolbar.setLeftTitleClickListener(this::onToolbarBack);
        simpleToolbar.setLeftTitleClickListener(this::onSimpleToolbarBack);
        toolbar.setLeftTitle2ClickListener(this::onToolbarClose);
        simpleToolbar.setLeftTitle2ClickListener(this::onSimpleToolbarClose);
    }

    private void onSimpleToolbarBack(View view) {
        showFinish();
    }

    private void onToolbarBack(View view) {
        showFinish();
    }

    private void onToolbarClose(View view) {
        closePage();
    }

    private void onSimpleToolbarClose(View view) {
        closePage();
    }

    /**
     * Unlike the back buttons, which call showFinish, this detaches every JS object from the base
     * class bridge before finishing.
     */
    public void closePage() {
        if (qdcjsBridge != null) {
            LogUtils.i("showFinish removeAllJsObject");
            qdcjsBridge.removeAllJsObject();
        }
        finish();
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void addBusiness(Context mActivity) {
        // initPresenter must run before reportIfLogged, because reportVisit dereferences
        // reportPresenter.
        updateToolbarVisibility();
        initPresenter();
        initJsBridge();
        // Concatenating with "" turns a missing url extra into the text "null" rather than a null
        // reference.
        setupWebView(url+"");
        setupRightTitle();
        reportIfLogged();
    }

    private void updateToolbarVisibility() {
        // Exactly one toolbar is left visible, and the base class is told which mode is active
        // through setEmployee.
        if (fromEmployee) {
            toolbar.setVisibility(View.GONE);
            simpleToolbar.setVisibility(View.VISIBLE);
            setEmployee(true);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            simpleToolbar.setVisibility(View.GONE);
            setEmployee(false);
        }
    }

    private void initPresenter() {
        reportPresenter = new WebReportPresenter(this);
    }

    private void setupRightTitle() {
        // Only these two titles add a right-side action, and both toolbars get the same text so
        // whichever one is visible shows it. Any other title leaves the right side untouched.
        if (titleName != null && titleName.equals("人工帮助")) {
            toolbar.setRightTitleText2("投诉建议");
            toolbar.setRightTitle2ClickListener(view -> openSuggestionPage(view));
            simpleToolbar.setRightTitleText2("投诉建议");
            simpleToolbar.setRightTitle2ClickListener(view -> openSuggestionPageSimple(view));
        } else if (titleName != null && titleName.equals("室内导航")) {
            toolbar.setRightTitleText2("智能客服");
            toolbar.setRightTitle2ClickListener(view -> openCustomerPage(view));
            simpleToolbar.setRightTitleText2("智能客服");
            simpleToolbar.setRightTitle2ClickListener(view -> openCustomerPageSimple(view));
        }
    }

    /**
     * These four helpers ignore the clicked view; each pair opens the same route whichever toolbar
     * fired.
     */
    private static void openSuggestionPage(View v) {
        ARouter.getInstance().build("/suggestion/suggestmain").navigation();
    }

    private static void openSuggestionPageSimple(View v) {
        ARouter.getInstance().build("/suggestion/suggestmain").navigation();
    }

    private static void openCustomerPage(View v) {
        ARouter.getInstance().build("/customerservice/csmain").navigation();
    }

    private static void openCustomerPageSimple(View v) {
        ARouter.getInstance().build("/customerservice/csmain").navigation();
    }

    private void reportIfLogged() {
        // The first two title checks are exact matches and the last two are substring matches. A
        // title containing "值机" anywhere is skipped, but only the exact title "轮播图" is.
        if (LoginStateTool.isLogined()) {
            if (titleName != null && !titleName.equals("") && !titleName.equals("轮播图") &&
                    !titleName.contains("隐私政策") && !titleName.contains("值机")) {
                reportVisit();
            }
        }
    }

    private void setupWebView(String url) {
        // Cookies are synced before the delayed load so the first request already carries them.
        webView.syncCookie(this);
        //设置WebChromeClient
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // The script is injected before the empty-title return, so pages without a title
                // still get the bridge.
                injectBridgeScript(webView);
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                // A 12-character title is cut to its first 10 characters. An 11-character title is
                // not longer than 11, so it is shown in full.
                if (title.length() > 11) {
                    toolbar.setMainTitle(title.substring(0, 10));
                    simpleToolbar.setMainTitle(title.substring(0, 10));
                } else {
                    toolbar.setMainTitle(title);
                    simpleToolbar.setMainTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden at 100 and nothing in this class makes it visible again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // The load waits 800 ms after setup; the pending Runnable is removed in onDestroy.
        loadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url +"");
            }
        }, 800);
    }

    private void reportVisit() {
        // The casts rely on each key having been stored with the same type as its default.
        SharedPreferencesHelper preferencesHelper = SharedPreferencesHelper.getInstance(this, "Apses");
        long apsesUserId = (Long) preferencesHelper.getSharedPreference("userId", 0L);
        String userName = (String) preferencesHelper.getSharedPreference("phone", "");
        String registerName = (String) preferencesHelper.getSharedPreference("username", "");
        String accountType = (String) preferencesHelper.getSharedPreference("userType", "");

        WebReportBean reportBean = new WebReportBean();
        // One timestamp is used for both fields, so createTime and lastLoginTime always hold the
        // same millisecond string.
        long nowTime = System.currentTimeMillis();
        reportBean.setCreateTime(nowTime + "");
        reportBean.setLastLoginTime(nowTime + "");
        reportBean.setLightAppName(titleName);
        reportBean.setPhone(userName);
        reportBean.setUserType(accountType);
        reportBean.setUserName(registerName);
        reportPresenter.reportWeb(reportBean);
    }

    /**
     * The presenter's result, failure and loading callbacks are empty, so a report's outcome
     * leaves the page unchanged.
     */
    @Override
    public void showReportResult(ResponseBody responseBody) {

    }

    @Override
    public void loadFail(String text) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK and request code 0, both pending callbacks receive the returned Uri; the
        // array form wraps it, and a null Uri gives a null array. Any other request code leaves
        // them pending.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                if (filePathCallback != null) {
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                }
                if (filePathArrayCallback != null) {
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    filePathArrayCallback.onReceiveValue(result == null ? null : new Uri[]{result});
                    filePathArrayCallback = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            } else if (filePathArrayCallback != null) {
                filePathArrayCallback.onReceiveValue(null);
                filePathArrayCallback = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending loads are removed first so the delayed loadUrl cannot reach a destroyed WebView.
        loadHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (webView != null) {
            // Child views are removed before destroy so the WebView is empty when it is torn down.
            webView.removeAllViews();
            webView.destroy();
        }
    }


    /**
     * 注入Bridge
     */
    @SuppressLint("ObsoleteSdkInt")
    public void injectBridgeScript(WebView webView) {
        // The asset is read again on every call; nothing caches it between title callbacks.
        StringBuilder sJsBuilder = new StringBuilder(readAssetText(this, "myjs/main.js"));
        // On API level 19 and below the script runs through a javascript: URL. Above that it goes
        // through evaluateJavascript, whose result is discarded.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            webView.loadUrl("javascript:" + sJsBuilder.toString());
        } else {
            webView.evaluateJavascript(sJsBuilder.toString(), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String ignored) {
                }
            });
        }
    }

    /**
     * 读取 assets 文本
     */
    public static String readAssetText(Context context, String fileName) {
        InputStream is = null;
        ByteArrayOutputStream bytes = null;
        try {
            is = context.getAssets().open(fileName);
            bytes = new ByteArrayOutputStream();
            // Reads happen in chunks of up to 2048 bytes; a 5000-byte asset is copied as 2048,
            // 2048 and then 904 bytes before read returns -1.
            byte[] count = new byte[2048];
            int len;
            while ((len = is.read(count)) != -1) {
                bytes.write(count, 0, len);
            }
            // The bytes are decoded with the platform default charset.
            String ret = new String(bytes.toByteArray());
            return ret;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally whatever happened; a failure to close is only
            // logged.
            if (bytes != null) {
                try {
                    bytes.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This is reached only after an IOException, so callers get null when the asset cannot be
        // read.
        return null;
    }

}
