/*
 * Tests the flight info screens of the program under Robolectric, opening each one the way the
 * program does: by ARouter route, by intent extras, or by a tab of MainActivity. The StandInServer
 * rule holds named record lists (flights, journeys, lapp_orders, journey_notices, route_rules). A
 * test edits these before it opens a screen, and reads them afterwards to check what the screen
 * wrote. login stores a user as the login screen does and addJourney seeds a followed flight.
 * Because answers arrive asynchronously, most checks poll with until. answered reads the latest
 * dialog, and BaseApplication.SAFETY is a static flag that each test resets first.
 */
package com.galvera.module_flightinfo;

import static com.galvera.testing.Views.withText;
import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.BaseApplication;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.event.FlightHomeRefreshEvent;
import com.galvera.libdb.utils.DBFlightQueryByFNumHistoryManager;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.rabitmq.RabbitMQUtil;
import com.galvera.main.ui.activity.MainActivity;
import com.galvera.module_flightinfo.flightquery.adapter.ServiceListAdapter;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialDetailDto;
import com.galvera.module_flightinfo.flightquery.ui.activity.DelayServiceListActivity;
import com.galvera.module_flightinfo.flightquery.ui.activity.FlightInfoMainActivity;
import com.galvera.module_flightinfo.flightquery.ui.activity.FlightQueryResultActivity;
import com.galvera.module_flightinfo.flightquery.ui.activity.FlightQueryResultDetailActivity;
import com.galvera.module_flightinfo.flightquery.ui.activity.SelectCityActivity;
import com.galvera.module_flightinfo.flightquery.ui.activity.SpecialDetailActivity;
import com.galvera.module_flightinfo.flightquery.ui.activity.TransitServiceListActivity;
import com.galvera.module_flightinfo.mytrip.adpater.NoticeAdapter;
import com.galvera.module_flightinfo.mytrip.bean.NoticeMultiEntity;
import com.galvera.module_flightinfo.mytrip.bean.dto.NoticeMsgDto;
import com.galvera.module_flightinfo.mytrip.ui.activity.RabitMqTest;
import com.galvera.module_flightinfo.mytrip.ui.activity.TripManageMsgActivity;
import com.galvera.testing.StandInServer;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The flight info jobs from where the program opens them (route, intent, tab), against the server
 * stand-in: flight home, queries, city picker, flight list, detail and passenger services, my
 * trips and their messages, and the SAFETY (deflated) answers.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightInfoJobsTest {
    /**
     * The first argument is also the name of the preference file the trip-tab test writes its
     * startup flags to.
     */
    @Rule
    public final StandInServer server = new StandInServer("ApsesSet", "Apses");

    @Before
    public void plainAnswers() {
        // SAFETY is static and outlives a test. Setting it false before each one keeps the
        // deflated-answer test from changing how later tests read answers.
        BaseApplication.SAFETY = false;
    }

    /** Stores the user as the login screen does; with identity, the real name and ID card too. */
    private static void login(boolean withIdentity) {
        // The identity fields are spliced in before the closing brace. With false the user has
        // only id, username, phone and membership level. With true a real name and ID number are
        // added, which the passenger services ask for.
        String json = "{\"userId\":10001,\"username\":\"13800000001\",\"phone\":\"13800000001\",\"vip\":\"大众会员\""
                + (withIdentity ? ",\"realname\":\"王小明\",\"idCardNo\":\"370202199001011234\"" : "") + "}";
        UserDtoFromGateWay user = new Gson().fromJson(json, UserDtoFromGateWay.class);
        // Both helpers get the same parsed user. Calling login again replaces a user without
        // identity with one that has it, as the detail test does.
        OperateUserInfoSPUtil.operateUserInfo(user);
        OperateUserInfoSPUtil.saveUserInfo(user);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen's answer is in: its progress dialog is gone (a later day's tap must not race an earlier answer). */
    private static boolean answered() {
        // The answer counts as in when no dialog has been shown at all, or when the latest one has
        // closed.
        Dialog progress = ShadowDialog.getLatestDialog();
        return progress == null || !progress.isShowing();
    }

    private static int rows(RecyclerView list) {
        // Before the first answer the list may have no adapter; that counts as zero rows, so polls
        // do not throw.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * The userId matches the one login stores, so the screens list this journey as the user's own.
     * followerType 0 and the executing flag are stored as given. The message tests pass true and
     * the home and trip-tab tests pass false.
     */
    private void addJourney(long id, String flightId, boolean executing) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", id);
        j.put("userId", 10001L);
        j.put("flightId", flightId);
        j.put("followerType", 0L);
        j.put("executing", executing);
        server.records("journeys").add(j);
    }

    private FlightInfoMainActivity openFlightHome() {
        // A bare host activity starts the route, so Robolectric records the started intent instead
        // of opening the screen. The class check confirms where the route leads, and the screen is
        // then built from that intent so the routed extras reach it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build(RouteConstant.FlightInfo).withInt("isTrip", 1).navigation(from);
        Intent route = shadowOf(from).getNextStartedActivity();
        assertEquals(FlightInfoMainActivity.class.getName(), route.getComponent().getClassName());
        return Robolectric.buildActivity(FlightInfoMainActivity.class, route).setup().visible().get();
    }

    private FlightQueryResultActivity openList(Map<String, Object> map) {
        // The map is copied into a HashMap because putExtra needs a Serializable, and a Map typed
        // by its interface is not one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightQueryResultActivity.class);
        intent.putExtra("isTrip", 1);
        intent.putExtra("map", new HashMap<>(map));
        return Robolectric.buildActivity(FlightQueryResultActivity.class, intent).setup().visible().get();
    }

    private static Map<String, Object> byFlight(String code, String date) {
        Map<String, Object> map = new HashMap<>();
        // byCity false makes the list search by flight code and date; userId 10001 is the user
        // login stores.
        map.put("byCity", false);
        map.put("flightCode", code);
        map.put("date", date);
        map.put("userId", 10001L);
        return map;
    }

    @Test
    public void flightHomeFromTheTripEntryShowsTilesAndTheNextJourney() throws Exception {
        login(false);
        addJourney(9, "F1001", false);
        FlightInfoMainActivity home = openFlightHome();
        // The grid must hold exactly as many tiles as the server has lapp_orders records, and the
        // next-journey panel must be visible. Both come from separate answers, so the wait covers
        // both.
        until("tiles and the next journey", () -> home.findViewById(R.id.gv_home) != null
                && ((android.widget.GridView) home.findViewById(R.id.gv_home)).getCount() == server.records("lapp_orders").size()
                && home.findViewById(R.id.ll_latest_jouney).getVisibility() == View.VISIBLE);
        assertNotNull("a tile shows its name", withText(home.findViewById(R.id.gv_home), "航班动态"));
        // The next journey shown is journey 9's flight, F1001.
        assertEquals("山东航空SC4651", text(home, R.id.tv_f_companey_name_cn));
        assertEquals("08:30", text(home, R.id.tv_above_take_off_time));
        assertEquals(View.GONE, home.findViewById(R.id.ll_no_jouney).getVisibility());
    }

    @Test
    public void flightHomeRefreshWithNoTilesClearsTheGrid() throws Exception {
        login(false);
        FlightInfoMainActivity home = openFlightHome();
        GridView tiles = home.findViewById(R.id.gv_home);
        // Requiring more than zero tiles makes sure the records were not already empty, so the
        // later drop to zero comes from the refresh.
        until("the tiles", () -> tiles.getChildCount() == server.records("lapp_orders").size() && tiles.getChildCount() > 0);
        server.records("lapp_orders").clear();
        // The event is posted after the records are cleared, so the refresh reads an empty list
        // and the grid must empty.
        EventBus.getDefault().post(new FlightHomeRefreshEvent(true));
        until("no tile left to tap", () -> tiles.getChildCount() == 0);
    }

    @Test
    public void queryByFlightNumberOpensTheListAndKeepsOneHistoryEntry() throws Exception {
        login(false);
        FlightInfoMainActivity home = openFlightHome();
        // Idling lets the home screen finish its startup work before the form is typed into.
        shadowOf(Looper.getMainLooper()).idle();
        // The same lower-case number is queried twice. The started intent carries it upper-cased,
        // and the history must keep it once, not twice.
        for (int i = 0; i < 2; i++) {
            ((EditText) home.findViewById(R.id.et_flight_query_fightnum)).setText("sc4651");
            home.findViewById(R.id.btn_bottom).performClick();
        }
        // getNextStartedActivity takes the earliest started intent, the one from the first tap.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FlightQueryResultActivity.class.getName(), next.getComponent().getClassName());
        Map<?, ?> map = (Map<?, ?>) next.getSerializableExtra("map");
        assertEquals("SC4651", map.get("flightCode"));
        // With no date chosen, the query uses today in ISO form, which is the form
        // LocalDate.toString gives.
        assertEquals(LocalDate.now().toString(), map.get("date"));
        assertEquals("the same number is kept once", 1,
                DBFlightQueryByFNumHistoryManager.getInstance(home).queryList("10001").size());

        FlightQueryResultActivity list = Robolectric.buildActivity(FlightQueryResultActivity.class, next).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.rcl);
        until("the flight row", () -> rows(rows) == 1);
        assertNotNull(withText(rows, "SC4651"));
    }

    @Test
    public void unknownFlightNumberShowsTheEmptyList() throws Exception {
        // No login is needed here, and no flight in the records has this number.
        FlightQueryResultActivity list = openList(byFlight("XX9999", LocalDate.now().toString()));
        until("the empty view", () -> list.findViewById(R.id.ll_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(list.findViewById(R.id.rcl)));
    }

    @Test
    public void cityPickerLoadsCitiesAndHandsBackThePick() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class);
        SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().visible().get();
        // The list is looked up again on each poll, because it is filled only when the city answer
        // arrives; four inland cities are expected.
        until("the inland cities", () -> picker.findViewById(R.id.lv_arrive_city_inland) != null
                && ((ListView) picker.findViewById(R.id.lv_arrive_city_inland)).getCount() == 4);
        ListView inland = picker.findViewById(R.id.lv_arrive_city_inland);
        View beijing = withText(inland, "北京(PEK)");
        assertNotNull(beijing);
        int position = inland.getPositionForView(beijing);
        // The position and id are those of the row found, as a real tap would pass. The picker
        // must then finish with RESULT_OK and the airport code in the "citycode" extra.
        inland.performItemClick(beijing, position, inland.getItemIdAtPosition(position));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("PEK", shadowOf(picker).getResultIntent().getStringExtra("citycode"));

        ((EditText) picker.findViewById(R.id.et_arrive_city_search)).setText("上");
        ListView found = picker.findViewById(R.id.lv_city_select);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getCount());
    }

    @Test
    public void cityPairListSwitchesDaysAndFollowWaitsForLogin() throws Exception {
        // A city-pair query with userId 0, so no user is logged in.
        Map<String, Object> map = new HashMap<>();
        map.put("byCity", true);
        map.put("takeOffCity", "TAO");
        map.put("landCity", "PEK");
        map.put("date", LocalDate.now().toString());
        map.put("userId", 0L);
        FlightQueryResultActivity list = openList(map);
        RecyclerView rows = list.findViewById(R.id.rcl);
        until("today's flight", () -> rows(rows) == 1);
        // Each day tap rewrites the date label before the new answer arrives. answered and
        // getChildCount therefore keep the checks from passing on the previous day's row.
        list.findViewById(R.id.tv_tomorrow).performClick();
        until("tomorrow's date", () -> text(list, R.id.tv_today).equals(LocalDate.now().plusDays(1).toString()));
        until("tomorrow's flight", () -> answered() && rows(rows) == 1 && rows.getChildCount() == 1);
        list.findViewById(R.id.tv_yesterday).performClick();
        until("today again", () -> answered() && text(list, R.id.tv_today).equals(LocalDate.now().toString()) && rows(rows) == 1);
        // A second tap on yesterday goes one day before today, where no flight exists, so the
        // empty view shows.
        list.findViewById(R.id.tv_yesterday).performClick();
        until("yesterday has none", () -> list.findViewById(R.id.ll_empty_view).getVisibility() == View.VISIBLE);

        // Tomorrow from yesterday brings the list back to today's single flight.
        list.findViewById(R.id.tv_tomorrow).performClick();
        until("today again", () -> rows(rows) == 1 && rows.getChildCount() == 1);
        // Following while logged out must open a login prompt; after the tap the journey list is
        // expected to hold one record.
        rows.getChildAt(0).findViewById(R.id.ll_follow).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull("following asks for a login first", ask);
        assertNotNull(withText(ask.getWindow().getDecorView(), "此功能需要您登录后进行查看"));
        assertTrue(server.records("journeys").size() == 1);
    }

    @Test
    public void followingFromTheListAddsAJourney() throws Exception {
        login(false);
        FlightQueryResultActivity list = openList(byFlight("SC4651", LocalDate.now().toString()));
        RecyclerView rows = list.findViewById(R.id.rcl);
        until("the flight row", () -> rows.getChildCount() == 1);
        // Following while logged in opens a popup sheet. Its second action stores a journey for
        // F1001 with followerType 2, which the wait below looks for on the server.
        rows.getChildAt(0).findViewById(R.id.ll_follow).performClick();
        android.widget.PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.rll_action2).performClick();
        until("the pick-up journey", () -> server.records("journeys").stream()
                .anyMatch(j -> "F1001".equals(j.get("flightId")) && ((Number) j.get("followerType")).intValue() == 2));
    }

    private ActivityController<FlightQueryResultDetailActivity> openDetail() throws Exception {
        // Only the flight id is set; the screen fetches the rest. The wait on the gate shows that
        // the answer is in. The controller is returned so a caller can drive the lifecycle.
        FlightDto flight = new FlightDto();
        flight.setFid("F1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightQueryResultDetailActivity.class);
        intent.putExtra("isTrip", 1);
        intent.putExtra("flightDto", flight);
        ActivityController<FlightQueryResultDetailActivity> controller =
                Robolectric.buildActivity(FlightQueryResultDetailActivity.class, intent).setup().visible();
        until("the flight's gate", () -> "12".equals(text(controller.get(), R.id.tv_gate)));
        return controller;
    }

    @Test
    public void detailShowsTheFlightAndGatesPassengerServices() throws Exception {
        login(false);
        ActivityController<FlightQueryResultDetailActivity> controller = openDetail();
        FlightQueryResultDetailActivity detail = controller.get();
        // The flight number is shown in the title view that the libbase toolbar layout provides.
        assertEquals("SC4651", ((TextView) detail.findViewById(R.id.toolbar).findViewById(com.galvera.libbase.R.id.txt_main_title)).getText().toString());
        assertEquals("5", text(detail, R.id.tv_baggage));
        assertNotNull(withText(detail.findViewById(R.id.vp), "晴3~12℃"));

        // Without a real name, tapping delay services opens an identity dialog. It is dismissed so
        // it cannot be mistaken for a later dialog.
        detail.findViewById(R.id.ll_delay_service).performClick();
        Dialog identity = ShadowDialog.getLatestDialog();
        assertNotNull("without a real name the identity dialog shows", identity);
        assertTrue(identity.isShowing());
        identity.dismiss();

        login(true);
        // After the stored user gains identity, pause and resume run the screen's lifecycle again
        // before the second tap.
        controller.pause().resume();
        detail.findViewById(R.id.ll_delay_service).performClick();
        until("the delay services screen", () -> {
            // peek leaves the intent queued, so getNextStartedActivity below returns the same one.
            Intent next = shadowOf(detail).peekNextStartedActivity();
            return next != null && DelayServiceListActivity.class.getName().equals(next.getComponent().getClassName());
        });
        Intent next = shadowOf(detail).getNextStartedActivity();
        // The delay list is then built from that intent, so the bizKey it carries is the key that
        // list queries by.
        assertEquals("BK-F1001", next.getStringExtra("bizKey"));
        DelayServiceListActivity delays = Robolectric.buildActivity(DelayServiceListActivity.class, next).setup().visible().get();
        // QDCRecyclerView wraps a RecyclerView, and getRecyclerView reaches the inner list that
        // holds the rows.
        RecyclerView services = ((com.galvera.qdcrecyclerview.QDCRecyclerView) delays.findViewById(R.id.rv_service)).getRecyclerView();
        until("the delay service", () -> rows(services) == 1);
    }

    @Test
    public void mixedFlightWithOneStateShowsTheOtherPartAsDashes() throws Exception {
        // Flight F1001 is edited before the detail opens. Attribute M with one state makes the
        // state text show two labelled parts, the second as dashes.
        for (Map<String, Object> f : server.records("flights")) {
            if ("F1001".equals(f.get("fid"))) {
                f.put("attributeCode", "M");
                f.put("stateCode", "POK");
            }
        }
        FlightQueryResultDetailActivity detail = openDetail().get();
        assertEquals("国内航班:航班已停止登机/国际航班:--", text(detail, R.id.tv_flight_state));
    }

    @Test
    public void delayServicesFindAPassengerWhoseIdEndsInDigitsSeenEarlier() throws Exception {
        // Opened straight by intent, with an ID number other than the one login stores; one delay
        // service must still be listed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelayServiceListActivity.class);
        intent.putExtra("bizKey", "BK-F1001");
        intent.putExtra("flightNo", "SC4651");
        intent.putExtra("name", "王小明");
        intent.putExtra("idNumber", "370202199001011990");
        DelayServiceListActivity delays = Robolectric.buildActivity(DelayServiceListActivity.class, intent).setup().visible().get();
        RecyclerView services = ((com.galvera.qdcrecyclerview.QDCRecyclerView) delays.findViewById(R.id.rv_service)).getRecyclerView();
        until("the delay service", () -> rows(services) == 1);
    }

    @Test
    public void serviceListShowsTheBusesOfADelayService() throws Exception {
        // One bus dispatch holding one bus is parsed from JSON. The adapter is built directly,
        // with empty extra lists and a listener that does nothing.
        DelayItemDto bus = new Gson().fromJson("{\"type\":\"ISP_PIF_BUS\",\"buses\":[{\"dispatchId\":11,\"dispatchState\":\"TO_BE_SERVICED\","
                + "\"buses\":[{\"busPlateNo\":\"鲁B1234\",\"target\":\"青岛饭店\",\"venue\":\"到达厅3号门\"}]}]}", DelayItemDto.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new ServiceListAdapter(host, Collections.singletonList(bus), new ArrayList<>(), new ArrayList<>(), (style, dispatchId) -> { }));
        host.setContentView(list);
        // Idling lets the RecyclerView lay out its rows, so their text can be found.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(withText(list, "巴士服务"));
        assertNotNull("the bus of the delay service shows", withText(list, "鲁B1234"));
    }

    @Test
    public void specialPassengerDetailShowsTheLuggage() throws Exception {
        // The passenger detail is passed as a Serializable extra and shown without any server
        // call.
        SpecialDetailDto special = new Gson().fromJson("{\"name\":\"王小明\",\"language\":\"普通话\",\"luggage\":\"托运1件\"}", SpecialDetailDto.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialDetailActivity.class);
        intent.putExtra("specialDetailDto", special);
        SpecialDetailActivity detail = Robolectric.buildActivity(SpecialDetailActivity.class, intent).setup().visible().get();
        assertEquals("普通话", text(detail, R.id.tv_person_language));
        assertEquals("托运1件", text(detail, R.id.tv_flight_luggage));
    }

    @Test
    public void callingTransitStaffWithoutThePhonePermissionAsksForIt() throws Exception {
        // With CALL_PHONE denied, picking the first staff entry must start a permission request,
        // not a call. Robolectric records that request as a started intent with the
        // request-permissions action.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransitServiceListActivity.class);
        intent.putExtra("flightNo", "SC4651");
        intent.putExtra("name", "王小明");
        intent.putExtra("idNumber", "370202199001011234");
        intent.putExtra("flightId", "F1001");
        TransitServiceListActivity transits = Robolectric.buildActivity(TransitServiceListActivity.class, intent).setup().visible().get();
        RecyclerView services = ((com.galvera.qdcrecyclerview.QDCRecyclerView) transits.findViewById(R.id.rv_service)).getRecyclerView();
        until("the transit service", () -> services.getChildCount() == 1);
        services.getChildAt(0).findViewById(R.id.ll_transit).performClick();
        // The cast expects the latest dialog to be the AlertDialog that lists the staff.
        AlertDialog staff = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(staff).clickOnItem(0);
        assertEquals("the permission is asked for, no call is placed", PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(transits).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(transits).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void tripTabListsCurrentAndHistoryAndDeletesATrip() throws Exception {
        login(false);
        addJourney(9, "F1001", false);
        // Both flags are written to the rule's preference file before MainActivity is built, so
        // their values are in place when it starts.
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), "ApsesSet").put("isShowSplash", false);
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), "ApsesSet").put("agreeNoteFirst", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((ViewGroup) main.findViewById(com.galvera.main.R.id.ctl_main_navagition)).getChildAt(1).performClick();
        until("the current journey row", () -> withText(main.getWindow().getDecorView(), "SC4651") != null);
        // The past journey comes from the server's own records, not from addJourney.
        assertNotNull("the past journey", withText(main.getWindow().getDecorView(), "CA1536"));

        FlightQueryResultDetailActivity detail = openDetail().get();
        // The detail shows the unfollow label because journey 9 follows F1001. button1 is the
        // dialog's positive button, and confirming must remove the journey on the server.
        assertEquals("取消关注", text(detail, R.id.btn_bottom));
        detail.findViewById(R.id.btn_bottom).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        until("the journey is gone", () -> server.records("journeys").stream().noneMatch(j -> "F1001".equals(j.get("flightId"))));
    }

    /** The trip messages of journey 9 (SC4651, F1001), as its trip card opens them. */
    private static TripManageMsgActivity journeyMessages() {
        // The extras are those a trip card passes; jId 9 matches the journey that addJourney seeds
        // in the message tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripManageMsgActivity.class);
        intent.putExtra("flightId", "F1001");
        intent.putExtra("flightNum", "SC4651");
        intent.putExtra("jId", 9L);
        intent.putExtra("comment", "");
        intent.putExtra("rate", 0f);
        intent.putExtra("gate", "12");
        return Robolectric.buildActivity(TripManageMsgActivity.class, intent).setup().visible().get();
    }

    @Test
    public void journeyMessagesShowTheirCardsAndAreMarkedRead() throws Exception {
        login(false);
        addJourney(9, "F1001", true);
        TripManageMsgActivity messages = journeyMessages();
        // Three cards are expected, and opening them must mark every journey notice read on the
        // server.
        until("the message cards", () -> ((ViewGroup) messages.findViewById(R.id.ll_container)).getChildCount() == 3);
        View root = messages.findViewById(R.id.ll_container);
        assertNotNull(withText(root, "B12-B16"));
        assertNotNull(withText(root, "3号安检口"));
        until("all read", () -> server.records("journey_notices").stream().allMatch(m -> Boolean.TRUE.equals(m.get("read"))));
    }

    @Test
    public void checkInCounterWithACommaShowsOnItsCard() throws Exception {
        login(false);
        addJourney(9, "F1001", true);
        // The check-in notice's extra info is replaced by a counter holding a comma and a space;
        // the card must show that text unchanged.
        for (Map<String, Object> notice : server.records("journey_notices")) {
            if ("CHECK_IN_NOTICE".equals(notice.get("type"))) {
                Map<String, Object> extra = new LinkedHashMap<>();
                extra.put("counter", "B12, B16");
                notice.put("extraInfo", extra);
            }
        }
        TripManageMsgActivity messages = journeyMessages();
        until("the check-in counter", () -> withText(messages.findViewById(R.id.ll_container), "B12, B16") != null);
    }

    @Test
    public void noticeListBindsACheckInRow() throws Exception {
        // The adapter is bound directly to one check-in row, held in an ArrayList copy.
        NoticeMsgDto notice = new NoticeMsgDto();
        notice.setTitle("值机提醒");
        notice.setMessage("值机已开放");
        notice.setCreateTime("2026-01-01T09:00:00");
        NoticeMultiEntity row = new NoticeMultiEntity();
        row.setType(NoticeMultiEntity.TYPE_CHECKIN);
        row.setBaseMessage(notice);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().visible().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(new NoticeAdapter(screen, new ArrayList<>(Collections.singletonList(row))));
        screen.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the check-in row's title", withText(list, "值机提醒"));
        assertNotNull("the check-in row's message", withText(list, "值机已开放"));
    }

    @Test
    public void rabbitMqTestScreenOpensAndItsStopButtonTaps() throws Exception {
        // stopSubscrib runs in finally, so the shared RabbitMQUtil subscription is stopped even
        // when the assert fails.
        try {
            RabitMqTest screen = Robolectric.buildActivity(RabitMqTest.class).setup().visible().get();
            screen.findViewById(R.id.btn_stop).performClick();
            assertNotNull(withText(screen.getWindow().getDecorView(), "发送"));
        } finally {
            RabbitMQUtil.getInstance().stopSubscrib();
        }
    }

    @Test
    public void safetyAnswersAreDeflatedAndUnpacked() throws Exception {
        // The SAFETY rule gets hint "true" and the static flag is turned on, so the flight list
        // must unpack a deflated answer. The reset in plainAnswers undoes the flag for the next
        // test.
        for (Map<String, Object> rule : server.records("route_rules")) {
            if ("SAFETY - SAFETY".equals(rule.get("ruleName"))) {
                rule.put("hint", "true");
            }
        }
        BaseApplication.SAFETY = true;
        FlightQueryResultActivity list = openList(byFlight("MU5521", LocalDate.now().toString()));
        RecyclerView rows = list.findViewById(R.id.rcl);
        until("the unpacked flight", () -> rows.getChildCount() == 1);
        assertNotNull(withText(rows, "MU5521"));
    }
}
