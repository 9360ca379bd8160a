/*
 * Tests the airport traffic screens, with the test position given as "lat,lon" in the
 * "apses.location" system property and the location permissions granted. openTraffic routes to the
 * query screen. pickAirport types the destination and picks the first suggestion, returning
 * whatever the screen starts; choose builds on it for the dialog shown when a map app is
 * installed. The tests cover the in-app walking route, the end of locating once the screen is
 * destroyed, the hand-off to installed map apps, a place returned to a chat, and the arrival
 * report from the background location service.
 */
package com.galvera.module_traffic;

import static com.galvera.testing.Views.withText;
import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.MapView;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.main.ui.activity.MainActivity;
import com.galvera.module_msgnotify.AppSession;
import com.galvera.module_traffic.function.ui.activity.GzbSendLocationActivity;
import com.galvera.module_traffic.function.ui.activity.LocationQueryActivity;
import com.galvera.module_traffic.function.ui.activity.RouteActivity;
import com.galvera.module_traffic.function.ui.activity.WalkRouteDetailActivity;
import com.galvera.module_traffic.function.ui.service.LocationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * Airport traffic: the current place and the way to the airport (map app or in-app walking route),
 * a place sent to a chat, and the arrival event the background location service reports.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficTest {
    /** 青岛站, about 23 km from the airport. */
    private static final String NEAR = "36.0643,120.3125";
    /** 北京首都国际机场, about 550 km away. */
    private static final String FAR = "40.0799,116.6031";

    @Rule
    public final AppSession session = new AppSession(10001, "13800000001");

    @Before
    public void setUp() {
        // Granted up front so the screens can locate without a runtime permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // NEAR is the default for each test; the arrival test switches to FAR and back.
        System.setProperty("apses.location", NEAR);
    }

    @After
    public void tearDown() {
        // Cleared so a value set inside one test does not leak into the next.
        System.clearProperty("apses.location");
    }

    private static String mapText(Activity activity) {
        MapView map = activity.findViewById(R.id.route_map);
        // Reads the text of the map view's first child, where the assertions expect the marker
        // label, coordinates and address.
        return ((TextView) map.getChildAt(0)).getText().toString();
    }

    /** The screen of the tiles 机场交通 and 来往路线 (their route), located at the setting's place. */
    private static LocationQueryActivity openTraffic() {
        return AppSession.open(RouteConstant.TrafficMain, LocationQueryActivity.class);
    }

    /** Types 机场 as the destination and picks the first tip; returns what the screen starts. */
    private static Intent pickAirport(LocationQueryActivity traffic) {
        EditText end = traffic.findViewById(R.id.et_end);
        // The destination field is focused before its text is set, as a user's typing would do.
        end.requestFocus();
        end.setText("机场");
        AppSession.idle();
        ListView tips = traffic.findViewById(R.id.resultList);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals("青岛流亭国际机场", ((TextView) tips.getAdapter().getView(0, null, tips).findViewById(android.R.id.text1)).getText());
        // Picks the first tip by position 0 and id 0, without passing a view.
        tips.performItemClick(null, 0, 0);
        AppSession.idle();
        assertEquals("青岛流亭国际机场", end.getText().toString());
        // With no map app installed this is the in-app route intent; with one installed nothing
        // has started yet and a dialog shows instead, which choose checks by expecting null.
        return shadowOf(traffic).getNextStartedActivity();
    }

    @Test
    public void trafficShowsWhereIAmAndWalksToTheAirportWithoutMapApps() {
        LocationQueryActivity traffic = openTraffic();
        assertEquals("我的位置", ((EditText) traffic.findViewById(R.id.et_start)).getText().toString());
        String map = mapText(traffic);
        // The coordinates are shown with five decimals, so 36.0643 appears as 36.06430.
        assertTrue(map, map.contains("我的位置 36.06430,120.31250"));
        assertTrue(map, map.contains("中国山东省青岛市市南区泰安路"));

        Intent route = pickAirport(traffic);
        assertNotNull("no map app: the in-app route opens", route);
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        RouteActivity routes = AppSession.start(route, RouteActivity.class);
        assertEquals("我的位置 → 青岛流亭国际机场", ((TextView) routes.findViewById(R.id.tv_route_points)).getText().toString());
        TextView walk = routes.findViewById(R.id.tv_walk);
        // The route is about 23 km, so the text must read hours and minutes followed by 23.x km in
        // parentheses.
        assertTrue(walk.getText().toString(), walk.getText().toString().matches("步行 \\d+小时\\d+分钟\\(23\\.\\d公里\\)"));

        walk.performClick();
        WalkRouteDetailActivity detail = AppSession.start(shadowOf(routes).getNextStartedActivity(), WalkRouteDetailActivity.class);
        // substring(3) drops the leading "步行 " (two characters and a space), leaving the time and
        // distance that the detail's first line must repeat.
        assertEquals(walk.getText().toString().substring(3), ((TextView) detail.findViewById(R.id.firstline)).getText().toString());
        ListView steps = detail.findViewById(R.id.bus_segment_list);
        assertEquals(1, steps.getAdapter().getCount());
        String step = ((TextView) steps.getAdapter().getView(0, null, steps).findViewById(android.R.id.text1)).getText().toString();
        assertTrue(step, step.startsWith("向北步行"));
    }

    @Test
    public void leavingTrafficStopsLocating() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build(RouteConstant.TrafficMain).navigation(from);
        // Only set up, and kept as a controller so the lifecycle can be driven to destroy below.
        ActivityController<LocationQueryActivity> traffic = Robolectric.buildActivity(LocationQueryActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        AppSession.idle();
        traffic.pause().stop().destroy();
        // The log is cleared after destroy, so only output from the simulated minute that follows
        // counts.
        ShadowLog.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // A fix would be logged under the tag "--------", so an empty log over one minute shows
        // that locating stopped.
        assertEquals("no fix after the screen is gone", 0, ShadowLog.getLogsForTag("--------").size());
    }

    private static void install(String packageName) {
        // A PackageInfo carrying only the package name is enough for the package manager shadow to
        // report the app as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Taps the button of the hand-off dialog and returns what the screen started. */
    private static Intent choose(LocationQueryActivity traffic, String question, String button) {
        // Nothing starts right after picking the airport, because with a map app present a dialog
        // asks first.
        assertEquals(null, pickAirport(traffic));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertNotNull(question, withText(root, question));
        withText(root, button).performClick();
        AppSession.idle();
        return shadowOf(traffic).getNextStartedActivity();
    }

    @Test
    public void theRouteGoesToTheInstalledMapApp() {
        // With one map app installed, the dialog asks a yes/no question; confirming builds a VIEW
        // intent for that package, carrying the start and destination coordinates and names.
        install("com.autonavi.minimap");
        Intent amap = choose(openTraffic(), "是否通过高德地图打开？", "确定");
        assertEquals(Intent.ACTION_VIEW, amap.getAction());
        assertEquals("com.autonavi.minimap", amap.getPackage());
        assertTrue(amap.getDataString(), amap.getDataString().startsWith(
                "amapuri://route/plan/?sid=BGVIS1&slat=36.0643&slon=120.3125&sname=我的位置&dlat=36.2658&dlon=120.3826&dname=青岛流亭国际机场"));

        // With two map apps installed, the dialog instead offers a choice between them.
        install("com.baidu.BaiduMap");
        Intent baidu = choose(openTraffic(), "请选择相应的查询方式？", "百度地图");
        String data = baidu.getDataString();
        assertTrue(data, data.startsWith("baidumap://map/direction?origin="));
        // Baidu gets BD-09: about 0.006 north and 0.0065 east of the GCJ-02 point
        String[] origin = data.substring(data.indexOf('=') + 1, data.indexOf('&')).split(",");
        assertEquals(36.0643 + 0.006, Double.parseDouble(origin[0]), 0.001);
        assertEquals(120.3125 + 0.0065, Double.parseDouble(origin[1]), 0.001);

        // Cancel falls back to the in-app route screen.
        Intent cancel = choose(openTraffic(), "请选择相应的查询方式？", "取消");
        assertEquals(RouteActivity.class.getName(), cancel.getComponent().getClassName());
    }

    @Test
    public void theChatGetsMyPlaceBack() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened for a result with request code 3000, and with the right title visible so the
        // share action shows.
        ARouter.getInstance().build(RouteConstant.ChooseLocation)
                .withString("jid", "10002@im.example").withBoolean("rightTitleVisible", true)
                .navigation(chat, 3000);
        Intent intent = shadowOf(chat).getNextStartedActivityForResult().intent;
        GzbSendLocationActivity send = AppSession.start(intent, GzbSendLocationActivity.class);
        assertTrue(mapText(send).contains("标记 中国山东省青岛市市南区泰安路"));

        TextView share = send.findViewById(com.galvera.libbase.R.id.txt_right_title2);
        assertEquals("分享位置", share.getText().toString());
        send.findViewById(com.galvera.libbase.R.id.ll_right_title2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        Intent result = shadowOf(send).getResultIntent();
        assertEquals("山东省青岛市市南区泰安路2号靠近青岛站", result.getStringExtra("shareTitle"));
        // shareContent is longitude first, 120.3125,36.0643, the reverse of the lat,lon order of
        // the NEAR property.
        assertEquals("120.3125,36.0643", result.getStringExtra("shareContent"));
        assertEquals("[位置分享]", result.getStringExtra("remark"));
        assertEquals(1, result.getIntExtra("intentType", 0));
    }

    @Test
    public void arrivalIsReportedOnceAndOnlyWithin200Km() {
        // The first fix is taken far away, so no arrival may be reported yet.
        System.setProperty("apses.location", FAR);
        // The splash is turned off and the agreement marked as given, so MainActivity goes
        // straight to the home that starts services.
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), "ApsesSet").put("isShowSplash", false);
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), "ApsesSet").put("agreeNoteFirst", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started;
        // MainActivity can start several services; the loop pulls started services until it
        // reaches LocationService, and fails if none are left.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("the home of a logged-in traveller starts the location service", started);
        } while (!LocationService.class.getName().equals(started.getComponent().getClassName()));
        // The service is built from that intent and started by hand, because Robolectric does not
        // run started services by itself.
        Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);

        List<Map<String, Object>> events = session.server.records("arrive_airport_events");
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), "Apses");
        until("the far place is kept", () -> String.valueOf(prefs.getSharedPreference("location", "")).contains("北京首都国际机场"));
        // 550 km is beyond the 200 km limit, so no event is recorded.
        assertEquals("550 km away: nothing reported", 0, events.size());

        System.setProperty("apses.location", NEAR);
        // The position is now NEAR, about 23 km away, and 20 seconds of main-looper time let the
        // next fix happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        until("the arrival is reported", () -> events.size() == 1);
        assertEquals("10001", String.valueOf(events.get(0).get("userId")));
        // After the arrival is answered, the service logs 停止定位.
        until("the answer stops locating", () -> ShadowLog.getLogsForTag("LocationService").stream().anyMatch(l -> l.msg.contains("停止定位")));

        // Three more 20-second periods, 60 seconds in all, still at the near position; the count
        // must stay at 1.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            AppSession.idle();
        }
        assertEquals("reported once: locating stopped", 1, events.size());
    }
}
