/*
 * Shows a web page full-screen in a WebView with a JS bridge, with route arguments supplied by
 * ARouter injection. onCreate injects url, titleName and fromEmployee first, then finds the views
 * and builds the bridge, and then runs setUp. setUp picks one of two toolbars, adds right-hand
 * buttons for two specific titles and schedules a delayed page load. The WebChromeClient
 * re-injects an asset script each time a page title arrives, copies a shortened title into both
 * toolbars and hides the progress bar when loading finishes. The hardware back key and the toolbar
 * back buttons step back through WebView history before closing the page.
 */
package com.galvera.module_airportservice.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.constant.RouteConstant;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.android.web.jsbridge.QDCJSBridge2;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libbase.base.web.jsbridgepro.DeviceJsApi;
import com.galvera.libbase.base.web.jsbridgepro.MediaJsApi;
import com.galvera.libbase.base.web.jsbridgepro.StorageJsApi;
import com.galvera.libbase.base.web.jsbridgepro.navigation.NavigationJsApi;
import com.galvera.libbase.base.web.webview.MyNativeWebView;
import com.galvera.libutils.common.LogUtils;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.contract.ResponseContract;
import com.galvera.module_airportservice.d.WebReportPresenter;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

@Route(path = RouteConstant.LandscapeWebviewMain)
public class LandscapeNativeWebviewActivity extends AppCompatActivity implements ResponseContract.View2{
    /**
     * Filled from the Intent extra "url" by the injector; it is not set anywhere else in this
     * class.
     */
    String url;
    String titleName;
    /**
     * When true, the MyToolbar is shown and the SimpleToolbar is hidden; when false, the reverse.
     */
    boolean fromEmployee;
    private SimpleToolbar simpleToolbar;
    private MyToolbar toolbar;
    /**
     * Written only through setLoading; nothing in this class reads it.
     */
    private boolean loading = false;
    private RelativeLayout webContainer;
    private ProgressBar progressBar;
    private MyNativeWebView webView;
    private WebReportPresenter webHelper;
    protected QDCJSBridge2 jsBridge;
    /**
     * Created in loadPage to post the delayed load; onDestroy clears its pending callbacks.
     */
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape is requested in code only below Android O; on O and later this class makes no
        // orientation request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.airportservice_activity_nativiewebview);
        // Injection must come before setUp, because updateToolbarVisibility, loadPage and
        // setupRightButtons read the injected fields.
        ARouter.getInstance().inject(this);
        initViews();
        initJsBridge();
        setUp(this);
        bindToolbarListeners();
    }

    public void initViews() {
        webContainer =  (RelativeLayout) findViewById(R.id.ll_webview);
        webView = (MyNativeWebView)findViewById(R.id.webview);

        // Hardware layer rendering for the WebView content.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // toolbar shown when not opened from the employee side
        simpleToolbar = (SimpleToolbar) findViewById(R.id.toolbar);
        simpleToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        simpleToolbar.setLeftTitle2Drawable(R.mipmap.top_icon_close_triper);
        simpleToolbar.setMainTitle("");
        simpleToolbar.setToolbarBackGroundResource(R.drawable.tpv_statusbar_background_ff14192c);
        // toolbar shown when opened from the employee side
        toolbar = (MyToolbar) findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitle2Drawable(R.mipmap.top_icon_close);
        toolbar.setMainTitle("");
        toolbar.setToolbarBaseDrawable(R.drawable.tpv_statusbar_background_ff14192c);
    }
    private void onMainBackClick(View v) {
        goBackOrClose();
    }
    public void bindToolbarListeners() {
        // The two toolbars get separate handlers that behave the same: back goes through
        // goBackOrClose and close goes through closePage.
        simpleToolbar.setLeftTitleClickListener(v -> onMainBackClick(v));
        toolbar.setLeftTitleClickListener(v -> onBackClick(v));
        simpleToolbar.setLeftTitle2ClickListener(v -> onCloseClick(v));
        toolbar.setLeftTitle2ClickListener(v -> onCloseClickAlt(v));
    }
    private void onBackClick(View v) {
        goBackOrClose();
    }
    private void onCloseClick(View v) {
        closePage();
    }
    private void onCloseClickAlt(View v) {
        closePage();
    }

    /**
     * This runs from onCreate and again from setUp, and the null guard makes the second call a
     * no-op, so each bridge object is registered only once.
     */
    protected void initJsBridge() {
        if (jsBridge != null) {
            return;
        }
        jsBridge = new QDCJSBridge2();
        // The bridge is bound to the WebView before the JS API objects are added under the names
        // "navigation", "media", "device" and "storage".
        jsBridge.bindWebView(getWebView());
        NavigationJsApi api = new NavigationJsApi(this,null);
        jsBridge.addJsObject(api, "navigation");
        jsBridge.addJsObject(new MediaJsApi(this, getWebView()), "media");
        jsBridge.addJsObject(new DeviceJsApi(this), "device");
        jsBridge.addJsObject(new StorageJsApi(this), "storage");
    }
    /**
     * Removes the bridge objects before finishing, so no JS API stays registered on a closing
     * WebView.
     */
    public void closePage(){
        if(jsBridge!=null){
            LogUtils.i("showFinish removeAllJsObject");
            jsBridge.removeAllJsObject();
        }
        finish();
    }
    public WebView getWebView() {
        return webView;
    }
    /**
     * initViews must already have run, because every step here uses the toolbars or the WebView it
     * finds. The context argument is not used.
     */
    public void setUp(Context context) {
        updateToolbarVisibility();
        createWebHelper();
        initJsBridge();
        // String concatenation turns a null url into the text "null", so loadPage always receives
        // a non-null string.
        loadPage("" + url);
        setupRightButtons();
        onInitDone();
    }

    private void updateToolbarVisibility() {
        if (fromEmployee) {
            simpleToolbar.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            setLoading(true);
        } else {
            simpleToolbar.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            setLoading(false);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }


    private void createWebHelper() {
        webHelper = new WebReportPresenter(this);
    }

    private void setupRightButtons() {
        // A right-hand button is added only when titleName is one of the two literal values
        // checked here. Both toolbars get the same label and the same route, so the button works
        // whichever toolbar is visible. A null titleName or any other value adds no button.
        if (this.titleName != null && this.titleName.equals("人工帮助")) {
            simpleToolbar.setRightTitleText2("投诉建议");
            simpleToolbar.setRightTitle2ClickListener(view -> openSuggestionPage(view));
            toolbar.setRightTitleText2("投诉建议");
            toolbar.setRightTitle2ClickListener(view -> openSuggestionDialog(view));
        } else if (this.titleName != null && this.titleName.equals("室内导航")) {
            simpleToolbar.setRightTitleText2("智能客服");
            simpleToolbar.setRightTitle2ClickListener(view -> openCustomerServicePage(view));
            toolbar.setRightTitleText2("智能客服");
            toolbar.setRightTitle2ClickListener(view -> openCustomerServiceDialog(view));
        }
    }

    private static void openSuggestionPage(View view) {
        ARouter.getInstance().build("/suggestion/suggestmain").navigation();
    }

    private static void openSuggestionDialog(View view) {
        ARouter.getInstance().build("/suggestion/suggestmain").navigation();
    }

    private static void openCustomerServicePage(View view) {
        ARouter.getInstance().build("/customerservice/csmain").navigation();
    }

    private static void openCustomerServiceDialog(View view) {
        ARouter.getInstance().build("/customerservice/csmain").navigation();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String message) {

    }

    @Override
    public void showReportResult(ResponseBody responseBody) {

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    private void onInitDone() {
    }

    /**
     * The url parameter shadows the field; the concatenation in run() is applied again to a string
     * that is already non-null.
     */
    private void loadPage(String url) {
        // Cookies are synced before the chrome client is set and the load is scheduled, so they
        // are in place when the page request goes out.
        webView.syncCookie(this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The script is injected on every title callback, including ones with an empty
                // title, so each newly loaded page gets it.
                injectScript(view);

                if (TextUtils.isEmpty(title)) {
                    return;
                }

                // Titles are cut to their first 8 characters; a 12-character title shows
                // characters 0 to 7, and an 8-character title is shown whole.
                if (title.length() > 8) {
                    simpleToolbar.setMainTitle(title.substring(0, 8));
                    toolbar.setMainTitle(title.substring(0,8));
                } else {
                    simpleToolbar.setMainTitle(title);
                    toolbar.setMainTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view,int newProgress){
                progressBar.setProgress(newProgress);
                // The bar is hidden at 100 and nothing in this class makes it visible again, so
                // later page loads show no progress.
                if(newProgress==100){
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        handler = new Handler();
        // The first load is delayed by 800 ms on the main thread. If the activity is destroyed
        // before then, onDestroy removes this Runnable.
        handler.postDelayed(new Runnable(){
            @Override
            public void run(){
                webView.loadUrl("" + url);
            }
        },800);
    }

    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result with request code 0 and RESULT_OK passes the returned Uri to any pending file
        // callback, wrapped in a one-element array for the array form. Each callback is nulled
        // after use so it is answered only once.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0){
                if (null != uploadMessage){
                    Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
                if (null != uploadMessageAboveL){
                    Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
                    uploadMessageAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
                    uploadMessageAboveL = null;
                }
            }
        }else if (resultCode == RESULT_CANCELED){
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }else if (uploadMessageAboveL != null){
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending callbacks are removed first, so the delayed loadUrl cannot run on a WebView that
        // is about to be destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        if (webView != null) {
            // Child views are removed before destroy(), which is called after super.onDestroy().
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    public void injectScript(WebView view) {
        // readAsset returns null if the asset cannot be read.
        StringBuilder sb = new StringBuilder(readAsset(this, "myjs/main.js"));
        // On KITKAT and earlier the script runs through a javascript: URL. On later versions
        // evaluateJavascript runs it and its result is ignored.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            view.loadUrl("javascript:" + sb.toString());
        } else {
            view.evaluateJavascript(sb.toString(), new ValueCallback() {
                @Override
                public void onReceiveValue(Object o) {
                    String result = (String) o;
                }
            });//4.4 执行js方式
        }
    }

    /**
     * Reads the whole asset into memory in 2048-byte chunks and decodes it with the platform
     * default charset. It returns null when an IOException occurs. The finally block closes both
     * streams on both the success and failure paths.
     */
    public static String readAsset(Context context, String file) {
        InputStream inputStream = null;
        ByteArrayOutputStream outArrayStream = null;
        try {
            inputStream = context.getAssets().open(file);
            outArrayStream = new ByteArrayOutputStream();
            byte[] buf = new byte[2048];
            int len;
            while ((len = inputStream.read(buf)) != -1)
                outArrayStream.write(buf, 0, len);
            return new String(outArrayStream.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outArrayStream != null) {
                try {
                    outArrayStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //手机中回退按键事件处理
        if( keyCode == KeyEvent.KEYCODE_BACK){
            goBackOrClose();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Goes back one entry while the WebView has history, so the activity closes only from the
     * first page. Unlike closePage, this calls jsBridge without a null check.
     */
    protected void goBackOrClose() {
        if (getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            jsBridge.removeAllJsObject();
            LogUtils.i("showFinish removeAllJsObject");
            finish();
        }
    }

}
