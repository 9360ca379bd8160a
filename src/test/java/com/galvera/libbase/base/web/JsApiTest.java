/*
 * Drives the storage and navigation JS objects through a QDCJSBridge2 bound to a Robolectric
 * WebView. Answers are read either from the JSON string that bridge.call returns directly or from
 * the last JavaScript evaluated on the WebView, which has the form
 * window._qdcjsbridgeReturn(callbackId, value, true). The test instance registers on the default
 * EventBus so it can catch the StartMoreServiceEvent that navigation posts from a thread pool,
 * counting down a latch. It unregisters after each test so later posts do not reach an old
 * instance.
 */
package com.galvera.libbase.base.web;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.galvera.android.web.jsbridge.QDCJSBridge2;
import com.galvera.libbase.base.web.jsbridgepro.StorageJsApi;
import com.galvera.libbase.base.web.jsbridgepro.navigation.NavigationJsApi;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.event.StartMoreServiceEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 横屏网页页面注册的 storage / navigation API，经 JS 桥调用时的答复
 */
@RunWith(RobolectricTestRunner.class)
public class JsApiTest {

    private Activity activity;
    private WebView webView;
    private QDCJSBridge2 bridge;
    /**
     * A count of one means the first StartMoreServiceEvent releases the waiting test; each test
     * instance gets a new latch.
     */
    private final CountDownLatch moreService = new CountDownLatch(1);

    @Subscribe
    public void onMoreService(StartMoreServiceEvent event) {
        moreService.countDown();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        bridge = new QDCJSBridge2();
        bridge.bindWebView(webView);
        bridge.addJsObject(new StorageJsApi(activity), "storage");
        bridge.addJsObject(new NavigationJsApi(activity, null), "navigation");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Parses the synchronous return of bridge.call as JSON, then idles the main looper so work
     * posted there, such as evaluating the callback script, runs before the caller asserts.
     */
    private JSONObject call(String method, String args) throws Exception {
        JSONObject ret = new JSONObject(bridge.call(method, args));
        shadowOf(Looper.getMainLooper()).idle();
        return ret;
    }

    @Test
    public void storageAnswersStoredPhoneAndSyncLookups() throws Exception {
        // The phone number is written to the "Apses" preferences first, so getStorage has a value
        // to answer callback 3 with.
        SharedPreferencesHelper.getInstance(activity, "Apses").put("phone", "13800000001");
        call("storage.getStorage", "{\"data\":{},\"callbackId\":3}");
        assertEquals("window._qdcjsbridgeReturn(3,\"13800000001\",true);", shadowOf(webView).getLastEvaluatedJavascript());

        // 有 key：空串；没有 key 或参数不是 JSON：null
        assertEquals("", call("storage.getStorageSync", "{\"data\":{\"key\":\"phone\"}}").get("data"));
        // With no key, or with data that is a plain string rather than an object, the synchronous
        // lookup answers with a JSON null.
        assertTrue(call("storage.getStorageSync", "{\"data\":{}}").isNull("data"));
        assertTrue(call("storage.getStorageSync", "{\"data\":\"not json\"}").isNull("data"));
    }

    @Test
    public void navigateToRoutesGroupAsTravelTile() throws Exception {
        call("navigation.navigateTo", "{\"data\":{\"group\":\"更多服务\",\"path\":\"/airportService/asmain\"},\"callbackId\":4}");
        // Callback 4 is answered with 200 through the WebView; whether the navigation itself
        // happened is checked separately through the event.
        assertEquals("window._qdcjsbridgeReturn(4,200,true);", shadowOf(webView).getLastEvaluatedJavascript());
        // 导航在线程池里执行，“更多服务”的去处是发 StartMoreServiceEvent
        assertTrue(moreService.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void navigateToFromAFragmentOpensWithItsActivity() throws Exception {
        // commitNow attaches the fragment synchronously, so it already has its host activity when
        // NavigationJsApi is built from it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        // A separate name lets this fragment-based API sit beside the activity-based "navigation"
        // object registered in setUp.
        bridge.addJsObject(new NavigationJsApi(page, null), "pageNavigation");
        call("pageNavigation.navigateTo", "{\"data\":{\"group\":\"支付宝\"},\"callbackId\":5}");
        // “支付宝”用页面所在的 Activity 打开支付宝
        until("the Alipay intent", () -> shadowOf(host).peekNextStartedActivity() != null);
        // The started intent's data uses the alipayqr scheme, which shows that the host activity
        // of the fragment did the launch.
        assertEquals("alipayqr", shadowOf(host).getNextStartedActivity().getData().getScheme());
    }
}
