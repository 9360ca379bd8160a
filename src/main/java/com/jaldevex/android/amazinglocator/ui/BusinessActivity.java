/*
 * Shows a web page named by the launching intent in a WebView and exposes a script bridge to it as
 * _sdk_nav. When the enable_locator extra is true, sensor, beacon and location sources start on
 * each resume and stop on each pause, all feeding DataManager. Each DataManager batch is sent as
 * JSON over a WebSocket, followed by a status message. Child pages opened with REQUEST_RESULT send
 * their result back, and it is handed to the page's set_result function.
 */
package com.jaldevex.android.amazinglocator.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldevex.android.amazinglocator.BuildConfig;
import com.jaldevex.android.amazinglocator.DataManager;
import com.jaldevex.android.amazinglocator.R;
import com.jaldevex.android.amazinglocator.util.ActivityUtil;
import com.jaldevex.android.amazinglocator.util.AliveModel;
import com.jaldevex.android.amazinglocator.util.BeaconUtil;
import com.jaldevex.android.amazinglocator.util.BusinessUtil;
import com.jaldevex.android.amazinglocator.util.CollectionUtil;
import com.jaldevex.android.amazinglocator.util.GsonUtil;
import com.jaldevex.android.amazinglocator.util.HandlerUtil;
import com.jaldevex.android.amazinglocator.util.LocationUtil;
import com.jaldevex.android.amazinglocator.util.PermissionUtil;
import com.jaldevex.android.amazinglocator.util.SensorUtil;
import com.jaldevex.android.amazinglocator.util.SocketUtil;
import com.jaldevex.android.amazinglocator.util.StringUtil;
import com.jaldevex.android.amazinglocator.util.SystemUtil;
import com.galvera.libutils.http.ServerSetting;
import com.google.gson.annotations.SerializedName;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.List;

public class BusinessActivity extends Activity {

    public static final int REQUEST_RESULT = 804;

    private static final String TAG = "BusinessActivity";

    private ImageView mBack;
    private TextView mTitle;
    private WebView mWebView;
    private Vibrator mVibrator;

    /**
     * Read from the enable_battery extra in onCreate, which runs before onResume starts the beacon
     * source. The value is also passed on to child pages opened through gotoBusiness.
     */
    private boolean mEnableBattery = true;

    /**
     * All three source listeners stamp readings with wall-clock time in seconds as a double; for
     * example, 1500 ms gives 1.5.
     */
    private SensorUtil.ActionListener mSensorListener = (index, type, values) -> {
        DataManager.onSensorUpdate(type, values, System.currentTimeMillis() / 1000.0);
    };

    private BeaconUtil.ActionListener mBeaconListener = iBeaconList -> {
        DataManager.onBeaconUpdate(iBeaconList, System.currentTimeMillis() / 1000.0, mEnableBattery);
    };

    private LocationUtil.ActionListener mLocationListener = location -> {
        DataManager.onGpsLocationUpdate(location, System.currentTimeMillis() / 1000.0);
    };

    /**
     * Runs once per DataManager batch. It serializes the batch inside the callback, before
     * DataManager clears the list, and then sends a status message with socket, Bluetooth and
     * location state.
     */
    private DataManager.ActionListener mDataListener = data -> {
        SocketUtil.send(GsonUtil.toJson(data));

        AliveModel alive = new AliveModel();
        alive.netstatus = SocketUtil.isRunning();
        alive.bluestatus = BeaconUtil.isBluetoothEnabled();
        alive.locationEnabled = LocationUtil.isLocationEnabled(this);
        SocketUtil.send(GsonUtil.toJson(alive));
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The result comes back through onRequestPermissionsResult, which forwards it to
        // PermissionUtil.
        PermissionUtil.requestPermissions(this, 1314);

        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Only locator pages prompt the user to turn on Bluetooth and location; the Bluetooth
        // request returns through onActivityResult.
        if (isEnableLocator()) {
            if (!BeaconUtil.isBluetoothEnabled()) {
                BeaconUtil.startActivityForResult(this);
            }
            if (!LocationUtil.isLocationEnabled(this)) {
                LocationUtil.showAlertDialog(this);
            }
        }

        setContentView(R.layout.activity_business);

        mBack = findViewById(R.id.iv_back);
        mBack.setOnClickListener(v -> finish());

        mTitle = findViewById(R.id.tv_title);

        mWebView = findViewById(R.id.web_view);
        setWebViewSettings(mWebView.getSettings());
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // Page script reaches AndroidToJs as the _sdk_nav object.
        mWebView.addJavascriptInterface(new AndroidToJs(), "_sdk_nav");
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        mTitle.setText(title);
        String url = intent.getStringExtra("web_url");
        Log.e(TAG, "url:" + url);
        // The web_url extra passes through ServerSetting.redirect before it is loaded.
        mWebView.loadUrl(ServerSetting.redirect(url));

        mEnableBattery = intent.getBooleanExtra("enable_battery", true);
        Log.e(TAG, "enable_battery: " + mEnableBattery);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Upload runs only while the activity is in the foreground: it starts on each resume and
        // stops on each pause.
        if (isEnableLocator()) {
            startUploadData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (isEnableLocator()) {
            stopUploadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            mWebView.loadUrl("");
        }
    }

    /**
     * Each source receives its listener before it starts. DataManager.start clears any old buffer
     * and begins a new tick loop.
     */
    private void startUploadData() {
        Context context = this.getApplicationContext();
        SensorUtil.setActionListener(mSensorListener);
        SensorUtil.start(context);

        BeaconUtil.setActionListener(mBeaconListener);
        BeaconUtil.start();

        LocationUtil.setActionListener(mLocationListener);
        // A failure from LocationUtil.start is only printed, so sensors, beacons and the socket
        // still start without GPS.
        try {
            LocationUtil.start(context);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        DataManager.setActionListener(mDataListener);
        DataManager.start();

        startWebSocket(getSocketUrl());
    }

    /**
     * Reverses startUploadData, detaching each listener before stopping its source.
     */
    private void stopUploadData() {
        SensorUtil.setActionListener(null);
        SensorUtil.stop();

        BeaconUtil.setActionListener(null);
        BeaconUtil.stop();

        LocationUtil.setActionListener(null);
        LocationUtil.stop();

        DataManager.setActionListener(null);
        DataManager.stop();

        SocketUtil.stop();
    }

    /**
     * Appends device query parameters to the socket_url extra. If the result is not a valid
     * java.net.URI, the socket is not started.
     */
    private void startWebSocket(String url) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        addParameters(builder);
        url = builder.build().toString();

        Log.e(TAG, "socket url:" + url);

        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            uri = null;
        }

        if (uri == null) {
            return;
        }

        SocketUtil.start(getApplicationContext(), uri);
    }

    /**
     * The device and model parameters carry the same string, and sdk_version is a fixed value.
     */
    private void addParameters(Uri.Builder builder) {
        builder.appendQueryParameter("platform", "android");
        String deviceModel = SystemUtil.getDeviceModelString();
        builder.appendQueryParameter("device", deviceModel);
        builder.appendQueryParameter("model", deviceModel);
        builder.appendQueryParameter("sdk_version", "1.3.08");
        builder.appendQueryParameter("system", Build.VERSION.RELEASE);
        builder.appendQueryParameter("brand", Build.MANUFACTURER);
    }

    private boolean isEnableLocator() {
        return getIntent().getBooleanExtra("enable_locator", false);
    }

    private String getSocketUrl() {
        return getIntent().getStringExtra("socket_url");
    }

    /**
     * Remote debugging is turned on only for non-release builds on KitKat or later. File and
     * content access stay enabled, but file: pages may not read other files or other origins. HTTP
     * content is never loaded into HTTPS pages.
     */
    private static void setWebViewSettings(WebSettings settings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !BuildConfig.BUILD_TYPE.equals("release")) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);

        Log.e(TAG, "userAgentString: " + settings.getUserAgentString());

        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);

        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ActivityUtil.hideStatusBar(this, "#ffffff");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first offered to BeaconUtil and LocationUtil. A REQUEST_RESULT result
        // from a child page is then passed to set_result, with result_data as its only argument.
        super.onActivityResult(requestCode, resultCode, data);

        BeaconUtil.onActivityResult(requestCode, resultCode, data);
        LocationUtil.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_RESULT) {
            if (data != null) {
                String resultData = data.getStringExtra("result_data");
                List<String> params = Collections.singletonList(resultData);
                callJavascript("set_result", params, null);
            }
        }
    }

    /**
     * Builds a javascript: URL in which the arguments are inserted exactly as written, so string
     * values must already be quoted. For example, params ["1", "'a'"] give
     * javascript:set_result(1, 'a'), and null or empty params give an empty argument list. The
     * callback, if any, receives the evaluated value after it is logged.
     */
    public void callJavascript(String method, List<String> params, ValueCallback<String> callback) {
        String result = String.format("javascript:%s(%s)", method, CollectionUtil.isEmpty(params) ? "" : StringUtil.join(", ", params));

        Log.e(TAG, result);

        mWebView.evaluateJavascript(result, value -> {
            Log.e(TAG, " onReceiveValue: " + value);

            if (callback != null) {
                callback.onReceiveValue(value);
            }
        });
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Reject pages whose certificate fails validation
            handler.cancel();
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
            result.confirm();
            return true;
        }
    }

    public class AndroidToJs {
        @JavascriptInterface
        public void gotoBusiness(String data) {
            JSMessage message = GsonUtil.fromJson(data, JSMessage.class);
            String title = message.title;
            String webUrl = message.webUrl;
            boolean enableLocator = message.enableLocator;
            Uri uri = Uri.parse(message.webUrl.replace("/#/", ""));
            String token = uri.getQueryParameter("access_token");
            String group = uri.getQueryParameter("group");
            String qid = uri.getQueryParameter("qid");
            String environment = uri.getQueryParameter("env");
            BusinessUtil.gotoBusinessActivity(BusinessActivity.this,
                    title, webUrl, group, qid, environment, token, enableLocator, mEnableBattery);
        }

        @JavascriptInterface
        public void jumpToPage(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            BusinessActivity.this.startActivity(intent);
        }

        @JavascriptInterface
        public void finish() {
            BusinessActivity.this.finish();
        }

        @JavascriptInterface
        public void dial(String phone) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            BusinessActivity.this.startActivity(intent);
        }

        @JavascriptInterface
        public void setTitle(String title) {
            // The title change is posted through HandlerUtil instead of being applied directly in
            // the bridge call.
            HandlerUtil.instance().post(() -> getActivity().mTitle.setText(title));
        }

        @JavascriptInterface
        public void vibrate() {
            // Vibrates for 600 ms.
            mVibrator.vibrate(600);
        }

        @JavascriptInterface
        public void startActivity(String data) {
            JSMessage message = GsonUtil.fromJson(data, JSMessage.class);
            // Unlike gotoBusiness, this ignores the enable_locator value from the message.
            BusinessUtil.gotoBusinessActivity(getActivity(), message.title, message.webUrl, false, false, "");
        }

        @JavascriptInterface
        public void startActivityForResult(String data) {
            JSMessage message = GsonUtil.fromJson(data, JSMessage.class);
            BusinessUtil.gotoBusinessActivityForResult(getActivity(), message.title, message.webUrl, false, false, "");
        }

        @JavascriptInterface
        public void finishWithResult(String data) {
            // Returns RESULT_OK with result_data to the opener; an opening BusinessActivity passes
            // the value to set_result in onActivityResult.
            Intent intent = new Intent();
            intent.putExtra("result_data", data);
            setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

        @JavascriptInterface
        public String getPlatform() {
            return "sdk_android";
        }

        private BusinessActivity getActivity() {
            return BusinessActivity.this;
        }
    }

    /**
     * Gson target for bridge messages. The web_url and enable_locator keys map to the fields
     * below, and a missing enable_locator leaves the field false.
     */
    public static class JSMessage {
        public String title;

        @SerializedName("web_url")
        public String webUrl;

        @SerializedName("enable_locator")
        public boolean enableLocator;
    }

}
