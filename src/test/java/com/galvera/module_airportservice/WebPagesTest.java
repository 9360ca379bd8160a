/*
 * Opens web pages through RouteConstant's routes and checks the URL each one loads, the session
 * cookie, the injected bridge script, the reports sent to light_app_visits, and calls made through
 * QDCJSBridge2. open runs a route, builds the activity from the intent it started, and keeps the
 * controller; closeAndLogOut destroys every page kept this way and expires the session cookie that
 * login placed in the CookieStore singleton. Bridge calls go through call, which requires code 0
 * and returns the data field; the answer the page receives is read as the last JavaScript
 * evaluated on the WebView.
 */
package com.galvera.module_airportservice;

import static com.galvera.testing.Views.withText;
import static com.galvera.testing.Wait.until;
import static com.galvera.module_airportservice.ServiceTabsTest.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.allen.library.cookie.CookieStore;
import com.galvera.android.web.jsbridge.QDCJSBridge2;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libutils.zxing.activity.CaptureActivity;
import com.galvera.module_airportservice.ui.activity.InquireServiceActivity;
import com.galvera.module_airportservice.ui.activity.LandscapeNativeWebviewActivity;
import com.galvera.module_airportservice.ui.activity.NativeWebviewActivity;
import com.galvera.module_airportservice.ui.activity.TbsWebviewActivity;

import com.galvera.testing.StandInServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * The web pages that tiles open (X5 /webview/main, system /NativeWebview/main, landscape
 * /LandscapeNativeWebview/main) and the JS bridge a page calls the app through.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @Rule
    public final StandInServer server = new StandInServer("ApsesSet", "Apses");

    /**
     * Holds the controller of every page open built, so each one can be torn down after the test.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** The pages close, and the cookie store, which outlives the test, loses the session it was given. */
    @After
    public void closeAndLogOut() {
        for (ActivityController<? extends Activity> page : opened) {
            page.pause().stop().destroy();
        }
        HttpUrl url = HttpUrl.parse(server.url());
        // An empty value with Max-Age=0 marks the SESSION cookie for the server's URL as already
        // expired.
        CookieStore.getInstance().saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "SESSION=; Path=/; Max-Age=0")));
    }

    private void login() {
        // Writes the user fields the app reads, then gives the cookie store a session for the
        // server's URL, so pages opened afterwards should carry SESSION=s-10001.
        prefs("Apses").put("apsesUserLoginInfo", "{\"userId\":10001,\"username\":\"13800000001\"}");
        prefs("Apses").put("userId", 10001L);
        prefs("Apses").put("username", "13800000001");
        prefs("Apses").put("phone", "13800000001");
        prefs("Apses").put("userType", "旅客");
        HttpUrl url = HttpUrl.parse(server.url());
        CookieStore.getInstance().saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "SESSION=s-10001; Path=/")));
    }

    /** Runs the route, starts the screen it opened and lets the page load. */
    private <T extends Activity> T open(Class<T> screen, Runnable route) {
        route.run();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> page = Robolectric.buildActivity(screen, intent).setup().visible();
        opened.add(page);
        // Advances the main looper by 900 ms of Robolectric clock time, so delayed work posted
        // while the page loads gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        return page.get();
    }

    /**
     * The first test expects this path to load from server.url() instead, so this host is not the
     * one that gets loaded.
     */
    private static String page(String name) {
        return "https://portal.example/pages/" + name;
    }

    /**
     * Returns the reported visit names in the order the server rule recorded them.
     */
    private List<Object> visits() {
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> v : server.records("light_app_visits")) {
            names.add(v.get("lightAppName"));
        }
        return names;
    }

    @Test
    public void pageLoadsWithTheSessionGetsTheBridgeScriptAndIsReported() throws Exception {
        login();
        // With userId 10001, goToIntentWithTravel loads the page with ?userId=10001 appended to
        // its URL.
        TbsWebviewActivity web = open(TbsWebviewActivity.class, () -> RouteConstant.goToIntentWithTravel(
                RuntimeEnvironment.getApplication(), "人工帮助", page("help.html"), "10001", "", null));
        WebView view = (WebView) web.getWebView().getView();
        String url = shadowOf(view).getLastLoadedUrl();
        assertEquals(server.url() + "/pages/help.html?userId=10001", url);
        assertTrue(CookieManager.getInstance().getCookie(url).contains("SESSION=s-10001"));
        assertNotNull("the page title shows", withText(web.getWindow().getDecorView(), "人工帮助"));
        // The bridge script is the last JavaScript evaluated on the view, and it defines
        // window.QDCJSBridge.
        assertTrue("main.js is injected", shadowOf(view).getLastEvaluatedJavascript().contains("window.QDCJSBridge = {"));
        assertNotNull("人工帮助 offers 投诉建议", withText(web.getWindow().getDecorView(), "投诉建议"));

        // The report arrives asynchronously, so the test polls until exactly one has been
        // recorded.
        until("the visit report", () -> visits().size() == 1);
        Map<String, Object> visit = server.records("light_app_visits").get(0);
        assertEquals("人工帮助", visit.get("lightAppName"));
        assertEquals("13800000001", visit.get("userName"));
        assertEquals("旅客", visit.get("userType"));

        NativeWebviewActivity nativePage = open(NativeWebviewActivity.class,
                () -> RouteConstant.goToEmployeeNativeWebView("室内导航", page("map.html")));
        assertTrue(String.valueOf(nativePage.getWebView().getContentDescription()).contains("安检口"));
        assertNotNull("室内导航 offers 智能客服", withText(nativePage.getWindow().getDecorView(), "智能客服"));
    }

    @Test
    public void visitsOfGuestsAndOfBannerPrivacyAndCheckInPagesAreNotReported() throws Exception {
        // The first 机场指南 visit happens before login, as a guest. Next come three logged-in pages
        // with titles that are not reported, and last a logged-in 机场指南 visit, the only one
        // expected.
        open(NativeWebviewActivity.class, () -> RouteConstant.goToNativeWebView("机场指南", page("guide.html")));
        login();
        for (String title : new String[]{"轮播图", "隐私政策", "移动值机"}) {
            open(TbsWebviewActivity.class, () -> RouteConstant.goToWebView(title, page("guide.html")));
        }
        open(NativeWebviewActivity.class, () -> RouteConstant.goToNativeWebView("机场指南", page("guide.html")));
        until("the visit report", () -> visits().size() == 1);
        // After the expected report arrives, the test waits 200 ms of real time and idles the
        // looper, so any late extra report would show up before the list is checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[机场指南]", visits().toString());
    }

    @Test
    public void aFileChosenForThePageGoesBackToIt() {
        TbsWebviewActivity web = open(TbsWebviewActivity.class, () -> RouteConstant.goToWebView("机场指南", page("guide.html")));
        WebView view = (WebView) web.getWebView().getView();
        // A one-slot array lets the lambda store the chosen URIs, because a lambda can only read
        // local variables that are effectively final.
        Uri[][] chosen = new Uri[1][];
        // Calls the chrome client's file chooser as a page's file input would. It must start a
        // chooser that wraps ACTION_GET_CONTENT and waits for a result.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> chosen[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        Uri file = Uri.parse("content://media/external/images/1");
        // Returning RESULT_OK with the file as data must hand exactly that one URI back to the
        // page's callback.
        shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, chosen[0]);
    }

    /**
     * Calls a bridge method directly, as page JavaScript would, with JSON args that carry data and
     * a callbackId. It idles the looper so posted work runs, requires code 0 in the synchronous
     * reply, and returns data as a string, or null when data is null.
     */
    private static String call(WebView view, String method, String args) throws Exception {
        QDCJSBridge2 bridge = (QDCJSBridge2) shadowOf(view).getJavascriptInterface(QDCJSBridge2.BRIDGE_NAME);
        JSONObject ret = new JSONObject(bridge.call(method, args));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(method + " answers", 0, ret.getInt("code"));
        return ret.isNull("data") ? null : ret.get("data").toString();
    }

    @Test
    public void thePageCallsStorageMediaAndNavigationThroughTheBridge() throws Exception {
        login();
        TbsWebviewActivity web = open(TbsWebviewActivity.class, () -> RouteConstant.goToWebView("机场指南", page("guide.html")));
        WebView view = (WebView) web.getWebView().getView();
        call(view, "storage.getStorage", "{\"data\":{\"key\":\"phone\"},\"callbackId\":1}");
        // The page receives the answer as _qdcjsbridgeReturn(callbackId, value, true); the phone
        // value comes from the preference that login wrote.
        assertEquals("window._qdcjsbridgeReturn(1,\"13800000001\",true);", shadowOf(view).getLastEvaluatedJavascript());

        // Grants the camera permission first, so scanQRCode goes straight on to CaptureActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        call(view, "media.scanQRCode", "{\"data\":{},\"callbackId\":2}");
        ShadowActivity.IntentForResult scan = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner's result comes back under the extra named result and must reach callback 2.
        shadowOf(web).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "GATE-12"));
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("window._qdcjsbridgeReturn(2,") && answer.contains("GATE-12"));

        // Clears earlier starts so that open reads the landscape page's intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LandscapeNativeWebviewActivity landscape = open(LandscapeNativeWebviewActivity.class,
                () -> RouteConstant.goToLandscapeWebView("高峰小时架次", page("peak.html")));
        // navigateTo with a group name answers 200 to callback 3 and then starts that group's
        // native screen; for 查询服务 that screen is InquireServiceActivity.
        call(landscape.getWebView(), "navigation.navigateTo", "{\"data\":{\"group\":\"查询服务\"},\"callbackId\":3}");
        assertEquals("window._qdcjsbridgeReturn(3,200,true);", shadowOf(landscape.getWebView()).getLastEvaluatedJavascript());
        until("the native page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(InquireServiceActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
