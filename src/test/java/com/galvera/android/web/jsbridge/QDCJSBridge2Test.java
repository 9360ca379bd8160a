/*
 * Robolectric tests of QDCJSBridge2 driven as a page would drive it. Each call goes through the
 * object injected into the WebView, names a method as namespace.method and passes a JSON argument
 * string. A sync call's result comes back in the returned JSON. An async call returns code 0 at
 * once, and its result is then evaluated as window._qdcjsbridgeReturn(callbackId, result, true).
 * Code -1 marks a failed dispatch.
 */
package com.galvera.android.web.jsbridge;

import android.app.Activity;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 页面经 _qdcjsbridge.call("命名空间.方法", {data, callbackId}) 调到已注册对象的方法：
 * 同步方法的返回值在 call 的结果里，异步方法的结果经 window._qdcjsbridgeReturn 回到页面
 */
@RunWith(RobolectricTestRunner.class)
public class QDCJSBridge2Test {

    /**
     * Registered under the namespace "test"; each method shows one handler shape the bridge
     * dispatches to, and destory records that it was called.
     */
    public static class EchoApi extends BaseJsApi {
        boolean destroyed;

        @JavascriptInterface
        public Object echoSync(Object data) {
            return "sync:" + data;
        }

        @JavascriptInterface
        public void echo(Object data, Callback2 handler) {
            // data arrives as a parsed JSONObject, so {"k":"v"} yields async:v.
            handler.onComplete("async:" + ((JSONObject) data).optString("k"));
        }

        @JavascriptInterface
        public void progress(Object data, CompletionHandler<Integer> handler) {
            // Only the last evaluated script is checked, and it comes from complete(100).
            handler.setProgressData(50);
            handler.complete(100);
        }

        @JavascriptInterface
        public void list(Object data, Callback2 handler) {
            handler.onComplete(new JSONArray().put(1).put("a"));
        }

        public Object notForPage(Object data) {
            return "hidden";
        }

        @Override
        public void destory() {
            destroyed = true;
        }
    }

    private WebView webView;
    private QDCJSBridge2 bridge;
    private EchoApi api;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        bridge = new QDCJSBridge2();
        bridge.bindWebView(webView);
        api = new EchoApi();
        bridge.addJsObject(api, "test");
    }

    private String page(String method, String args) {
        // Fetches the object registered on the WebView under BRIDGE_NAME and checks that it is
        // this bridge, so calls take the path a page would.
        QDCJSBridge2 injected = (QDCJSBridge2) shadowOf(webView).getJavascriptInterface(QDCJSBridge2.BRIDGE_NAME);
        assertSame(bridge, injected);
        String ret = injected.call(method, args);
        // Runs queued main-looper work so async results are evaluated before the test reads the
        // last script.
        shadowOf(Looper.getMainLooper()).idle();
        return ret;
    }

    @Test
    public void dispatchesSyncAndAsyncCallsToTheNamedMethod() throws Exception {
        JSONObject sync = new JSONObject(page("test.echoSync", "{\"data\":\"x\"}"));
        assertEquals(0, sync.getInt("code"));
        assertEquals("sync:x", sync.getString("data"));

        JSONObject async = new JSONObject(page("test.echo", "{\"data\":{\"k\":\"v\"},\"callbackId\":7}"));
        assertEquals(0, async.getInt("code"));
        // callbackId 7 comes back as the first argument, and the string result is JSON-quoted.
        assertEquals("window._qdcjsbridgeReturn(7,\"async:v\",true);", shadowOf(webView).getLastEvaluatedJavascript());

        page("test.progress", "{\"callbackId\":8}");
        assertEquals("window._qdcjsbridgeReturn(8,100,true);", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void asyncArrayResultReachesThePageAsAnArray() throws Exception {
        page("test.list", "{\"callbackId\":9}");
        assertEquals("window._qdcjsbridgeReturn(9,[1,\"a\"],true);", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void unknownNamespaceMethodOrSignatureIsAnError() throws Exception {
        // -1 for an unknown namespace and for an unknown method name.
        assertEquals(-1, new JSONObject(page("none.echoSync", "{}")).getInt("code"));
        assertEquals(-1, new JSONObject(page("test.missing", "{}")).getInt("code"));
        // 没有 @JavascriptInterface 的方法页面调不到
        assertEquals(-1, new JSONObject(page("test.notForPage", "{}")).getInt("code"));
        // 异步调用同步方法（签名不符）
        assertEquals(-1, new JSONObject(page("test.echoSync", "{\"callbackId\":1}")).getInt("code"));
    }

    @Test
    public void removeAllJsObjectReleasesApis() throws Exception {
        // Calls destory on each object and unregisters its namespace, so a later call to test
        // fails.
        bridge.removeAllJsObject();
        assertTrue(api.destroyed);
        assertEquals(-1, new JSONObject(page("test.echoSync", "{\"data\":\"x\"}")).getInt("code"));
    }
}
