/*
 * Shows a web page in a Tencent X5 web view whose URL, title hint and employee flag arrive as
 * router-injected Intent extras. initView finds two alternative toolbars, and addListener and
 * addBusiness use them, so it must run first. addBusiness then makes one toolbar visible, sets up
 * the JS bridge, schedules the page load, adds a right-hand button chosen by titleName, and may
 * report the visit through WebReportPresenter. The chrome client keeps the toolbar title and
 * progress bar in step with the page and re-injects an asset script on each title. It also hands
 * page file-upload requests to the system chooser, whose answer comes back through
 * onActivityResult to whichever stored callback is pending.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.constant.RouteConstant;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.LoginStateTool;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libbase.base.web.BaseTbsWebviewActivity;
import com.galvera.libbase.base.web.webview.MyX5WebView;
import com.galvera.libutils.common.LogUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.contract.ResponseContract;
import com.galvera.module_airportservice.bean.WebReportBean;
import com.galvera.module_airportservice.d.WebReportPresenter;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

@Route(path = RouteConstant.WebViewMain)
public class TbsWebviewActivity extends BaseTbsWebviewActivity implements ResponseContract.View2 {


    /**
     * Injected from the "url" extra; a null value becomes the literal text "null" when passed as
     * url + "".
     */
    String url;

    /**
     * Selects the right-hand toolbar button and decides whether a visit is reported; null is
     * handled at each use.
     */
    String titleName;

    /**
     * When true, MyToolbar is shown instead of SimpleToolbar.
     */
    boolean fromEmployee;

    private RelativeLayout webContainer;
    private MyX5WebView webView;

    private ProgressBar progressBar;
    private SimpleToolbar simpleToolbar;
    private MyToolbar myToolbar;
    /**
     * Runs the delayed page load; onDestroy clears it so a pending load cannot reach a destroyed
     * web view.
     */
    private final Handler loadHandler = new Handler();



    @Override
    public int bindLayout() {
        return R.layout.airportservice_activity_webview;
    }

    @Override
    public void initView(View view) {
        webContainer = view.findViewById(R.id.ll_webview);
        webView = view.findViewById(R.id.webview);
        progressBar = view.findViewById(R.id.progressBar);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        //业务处理
        simpleToolbar = (SimpleToolbar) view.findViewById(R.id.toolbar);
        simpleToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        simpleToolbar.setLeftTitle2Drawable(R.mipmap.top_icon_close_triper);
        // The title stays empty until the page reports one through onReceivedTitle.
        simpleToolbar.setMainTitle("");

        myToolbar = (MyToolbar) view.findViewById(R.id.simple_toolbar);
        myToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        myToolbar.setLeftTitle2Drawable(R.mipmap.top_icon_close);
        myToolbar.setMainTitle("");
    }


    /**
     * Back buttons go through showFinish, while the close buttons below call closePage, which
     * skips it and finishes directly.
     */
    private void onToolbarBackClick(View view){
            showFinish();
    }
    private void onMyToolbarBackClick(View view){
            showFinish();
    }
    private void onToolbarCloseClick(View view){
        closePage();
    }
    private void onMyToolbarCloseClick(View view){
       closePage();
    }

    @Override
    public void addListener() {
        // Both toolbars get handlers because addBusiness decides later which one is visible.
        simpleToolbar.setLeftTitleClickListener( this::onToolbarBackClick);
        myToolbar.setLeftTitleClickListener(this::onMyToolbarBackClick);
        simpleToolbar.setLeftTitle2ClickListener(this::onToolbarCloseClick);
        myToolbar.setLeftTitle2ClickListener(this::onMyToolbarCloseClick);
    }

    /**
     * jsBridge is only set once initJsBridge has run, hence the null check before its JS objects
     * are removed.
     */
    public void closePage(){
        if(jsBridge != null) {
            LogUtils.i("showFinish removeAllJsObject");
            jsBridge.removeAllJsObject();
        }
        finish();
    }

    /**
     * Pending upload callback from the three-argument openFileChooser, held until onActivityResult
     * answers and clears it.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Pending callback from onShowFileChooser, which expects an array of URIs.
     */
    private ValueCallback<Uri[]> filePathCallbacks;



    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void addBusiness(Context context) {

        // The base setup runs before the toolbar switch and web view setup below.
        super.addBusiness(context);

        //是否是从员工端过来的，如果是，就切换为员工标题栏
        if(fromEmployee) {
            simpleToolbar.setVisibility(View.GONE);
            myToolbar.setVisibility(View.VISIBLE);
            setEmployee(true);
        }else {
            simpleToolbar.setVisibility(View.VISIBLE);
            myToolbar.setVisibility(View.GONE);
            setEmployee(false);
        }


        // The bridge is set up before the page load is scheduled in initWebView.
        initJsBridge();
        initWebView(url + "");
        //确定右侧按钮文字
        if(titleName!=null &&titleName.equals("人工帮助")){
            simpleToolbar.setRightTitleText2("投诉建议");
            simpleToolbar.setRightTitle2ClickListener(view -> {

                openSuggestion(view);

            });
            myToolbar.setRightTitleText2("投诉建议");
            myToolbar.setRightTitle2ClickListener(view -> {

                openSuggestionFromMyToolbar(view);

            });

        }else if(titleName!=null &&titleName.equals("室内导航")){
            simpleToolbar.setRightTitleText2("智能客服");
            simpleToolbar.setRightTitle2ClickListener(view -> {

                openCustomerService(view);

            });
            myToolbar.setRightTitleText2("智能客服");
            myToolbar.setRightTitle2ClickListener(view -> {

                openCustomerServiceFromMyToolbar(view);

            });
        }

        // Must be created before reportVisit, which calls it directly.
        reportPresenter = new WebReportPresenter( this);
        //上报模块浏览记录
        if (LoginStateTool.isLogined() && titleName!=null&&!titleName.equals("")&&!titleName.equals("轮播图")&&!titleName.contains("隐私政策")&&!titleName.contains("值机"))
            reportVisit();
    }

    private WebReportPresenter reportPresenter;


    /**
     * The View argument is ignored; each helper only navigates to a fixed route.
     */
    private static void openSuggestion(View v) {
        ARouter.getInstance().build("/suggestion/suggestmain")
                .navigation();
    }

    private static void openSuggestionFromMyToolbar(View v) {
        ARouter.getInstance().build("/suggestion/suggestmain")
                .navigation();//跳转投诉建议

    }
    private static void openCustomerService(View v) {
        ARouter.getInstance().build("/customerservice/csmain")
                .navigation();
    }

    private static void openCustomerServiceFromMyToolbar(View v) {
        ARouter.getInstance().build("/customerservice/csmain")
                .navigation();
    }

    /**
     * Reads a whole asset into memory in 2 KB chunks and decodes it with the platform default
     * charset; a 5000-byte file is read as 2048, 2048 and 904 bytes. On IOException it prints the
     * trace and returns null.
     */
    public static String readAssetText(Context context, String file) {

        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = context.getAssets().open(file);
            outputStream = new ByteArrayOutputStream();
            int length = -1;
            byte[] buffer = new byte[1024 * 2];
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            return new String(outputStream.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (inputStream != null) try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException, since the success path returns inside the try.
        return null;
    }

    /**
     * Syncs cookies into the web view before installing the chrome client and scheduling the load.
     */
    private void initWebView(String url) {
        webView.syncCookie(this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Injection happens on every title callback, including empty titles, so the script
                // can run more than once per page.
                injectMainScript(view);
                if (TextUtils.isEmpty(title)) {
                    return;
                }

                // Titles of 12 or more characters show their first 10; an 11-character title is
                // shown whole.
                if (title.length() > 11) {
                    simpleToolbar.setMainTitle(title.substring(0, 10));
                    myToolbar.setMainTitle(title.substring(0, 10));
                } else {
                    simpleToolbar.setMainTitle(title);
                    myToolbar.setMainTitle(title);

                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden at 100 and nothing here shows it again for later loads.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                LogUtils.i("openFileChooser 3");
                // The chooser answer arrives in onActivityResult with request code 0.
                filePathCallback = valueCallback;
                openFilePicker();

            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {

                LogUtils.i("openFileChooser 4:" + filePathCallback.toString());
                filePathCallbacks = filePathCallback;
                openFilePicker();
                // Returning true tells the web view the callback will be answered later.
                return true;
            }
        });


        // The load runs 800 ms after setup, using the url captured from the parameter.
        loadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url + "");
            }
        }, 800);






    }

    @SuppressLint("ObsoleteSdkInt")
    public void injectMainScript(WebView webView) {

        // The asset is re-read on every injection.
        StringBuilder sb = new StringBuilder(readAssetText(this, "myjs/main.js"));


        // KitKat and below run the script through a javascript: URL; newer versions use
        // evaluateJavascript, whose result goes to handleResult, which does nothing with it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            //低版本使用loadUrl执行
            webView.loadUrl("javascript:" + sb.toString());
        } else {
            //高API直接调用此API,可以获取执行返回值，执行返回值回调在onReceiveValue(String value)
            webView.evaluateJavascript(sb.toString(), new ValueCallback() {
                @Override
                public void onReceiveValue(Object o) {
                    String value = (String) o;
                    handleResult(value);
                }

                public void handleResult(String value) {
                }
            });
        }
    }





    private void openFilePicker() {

        // Accepts any openable type; request code 0 is what onActivityResult checks.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "test"), 0);
    }

    private void reportVisit() {

        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(this, "Apses");
        // The cast requires userId to be stored as a Long; absent keys give 0 or an empty string.
        long userId = (Long) helper.getSharedPreference("userId", 0L);
        String phone = (String) helper.getSharedPreference("phone", "");
        String userName = (String) helper.getSharedPreference(
                "username",
                "");
        String userType = (String) helper.getSharedPreference(
                "userType",
                "");


        WebReportBean  webReportBean =new WebReportBean();

        // Both time fields get the same timestamp, sent as decimal milliseconds text.
        long time = System.currentTimeMillis();
        webReportBean.setCreateTime(""+time);
        webReportBean.setLastLoginTime(""+time);
        webReportBean.setLightAppName(titleName);
        webReportBean.setPhone(phone);
        webReportBean.setUserType(userType);
        webReportBean.setUserName(userName);

        reportPresenter.reportWeb( webReportBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                if (filePathCallback != null) {

                    // A null intent yields a null URI for the single-URI callback.
                    Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

                    filePathCallback.onReceiveValue(result);
                    // Clearing the field keeps the same callback from being answered twice.
                    filePathCallback = null;
                }
                if (filePathCallbacks != null) {
                    Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                    // A returned URI is wrapped in a one-element array; no data gives null rather
                    // than an empty array.
                    filePathCallbacks.onReceiveValue(result == null ? null : new Uri[]{result});
                    filePathCallbacks = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // On cancel, the single-URI callback is answered if set; otherwise the array callback
            // is.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            } else if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
                filePathCallbacks = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending loads are removed first so the delayed loadUrl cannot run after the view is
        // destroyed.
        loadHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (webView != null) {
            // Child views are removed before the web view is destroyed, after the base class
            // teardown.
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * The report response is ignored.
     */
    @Override
    public void showReportResult(ResponseBody responseBody) {

    }






    /**
     * Loading and failure callbacks from the presenter have no effect here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String msg) {

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        // Callers get null instead of this activity.
        return null;
    }
}
