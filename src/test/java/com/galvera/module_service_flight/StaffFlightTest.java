/*
 * Exercises the staff-flight screens against the StandInServer rule, which serves the
 * "Apses_service" data for each test. The tests cover the flight list and its filters, search by
 * number or by city, the flight detail and the task lists it opens, delay meal and
 * special-passenger applications, and transit guide tasks. Screens are reached through ARouter
 * routes or explicit intents and started with Robolectric. Their RecyclerView rows are flattened
 * to text for assertions. Server answers are checked through until, and dialog button clicks are
 * followed by idling the main looper so their listeners have run.
 */
package com.galvera.module_service_flight;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.module_service_flight.ui.activity.DealyTaskListActivity;
import com.galvera.module_service_flight.ui.activity.FlghtCitySearchActivity;
import com.galvera.module_service_flight.ui.activity.FlightCityActivity;
import com.galvera.module_service_flight.ui.activity.FlightDetailActivity;
import com.galvera.module_service_flight.ui.activity.FlightListActivity;
import com.galvera.module_service_flight.ui.activity.FlightSearchActivity;
import com.galvera.module_service_flight.ui.activity.PassengerDetailActivity;
import com.galvera.module_service_flight.ui.activity.SpecialTaskListActivity;
import com.galvera.module_service_flight.ui.activity.ApplySpecialTaskActivity;
import com.galvera.module_service_flight.ui.activity.TransitTaskListActivity;
import com.galvera.module_service_flight.ui.activity.ApplyFoodListActivity;
import com.galvera.module_service_flight.ui.activity.ApplyFoodActivity;
import com.galvera.module_service_flight.ui.fragment.CitySearchFragment;
import com.galvera.module_service_flight.ui.fragment.FlightFragment;
import com.galvera.module_service_flight.ui.fragment.FlightNoSearchFragment;
import com.galvera.testing.StandInServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Staff flights from the route the function tab opens (/flight/flightlist) and the detail route the
 * lists open, against the server stand-in, with a user who passed the service-platform login.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffFlightTest {
    // the helper keeps its instances across tests: no service login is left behind
    @Rule
    public final StandInServer server = new StandInServer("Apses_service");

    /**
     * Runs before every test, so each screen starts with a service login in place;
     * flightListWithoutServiceLoginAsksToAuthenticateAndCloses clears the preferences afterwards
     * to undo it for that test only.
     */
    @Before
    public void serviceLogin() {
        StandInServer.serviceLogin(FlightSearchActivity.class);
    }

    // ------------------------------------------------------------------ helpers

    /** Opens a route from a plain activity and returns the intent it started. */
    private static Intent route(String path, String flightId) {
        // A throwaway activity serves as the navigation context: ARouter starts the target with
        // it, and Robolectric records the intent on this activity's shadow instead of launching
        // anything.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        com.alibaba.android.arouter.facade.Postcard card = ARouter.getInstance().build(path);
        // With no flightId (the list route) no extras are added; any id is sent together with the
        // fixed flight number GA5678.
        if (flightId != null) {
            card.withString("flightId", flightId).withString("flightNo", "GA5678");
        }
        card.navigation(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with the route path in the message when navigation started nothing, for example
        // when the path has no registered target.
        assertNotNull(path + " opens a screen", next);
        return next;
    }

    /**
     * Checks the target class first, so an intent that leads to the wrong screen fails here with
     * both names rather than with a ClassCastException later; visible() attaches the window so
     * views are laid out and lists create their row views.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** The texts of a list's rows, one string per row. */
    private static List<String> rows(RecyclerView list) {
        // Only rows currently attached as children are read, so rows off screen or not yet bound
        // are missing; the order is the children's order in the list.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        return out;
    }

    /**
     * Depth-first walk that joins the text of every TextView in child order, each followed by one
     * space; other leaf views add nothing. Example: a row holding TextViews "GA1234" and "10:00"
     * gives "GA1234 10:00 ".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            // This is checked before ViewGroup, so a TextView is never descended into, and Buttons
            // and EditTexts count here as TextViews too.
            return ((TextView) view).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Taps a button of the latest dialog; its listener runs from the main looper. */
    private static void clickDialog(int button) {
        // The button id is looked up among the dialog's views: android.R.id.button1 is the
        // positive button and button2 the negative one.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Without idling, work that the click posts to the main looper would not have run by the
        // time the next assertion reads state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the latest dialog, "" when it has none. */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog is null before any dialog has been shown, and a custom dialog may have
        // no android.R.id.message view; both cases give "" so contains checks fail cleanly instead
        // of throwing.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private static RecyclerView flightRows(Fragment fragment) {
        // Unwraps the GalveRaRecyclerView to the inner RecyclerView whose children are the flight
        // rows.
        return ((com.galvera.qdcaresrecyclerview.GalveRaRecyclerView) fragment.getView().findViewById(R.id.rv_flight_list)).getRecyclerView();
    }

    /**
     * Joins the first word of each row, with a comma after every one. Two rows give
     * "GA1234,KE872,", and an empty list gives "".
     */
    private static String flightNos(Fragment fragment) {
        StringBuilder sb = new StringBuilder();
        for (String row : rows(flightRows(fragment))) {
            // trim drops the trailing space that texts adds, and split keeps everything before the
            // first space.
            sb.append(row.trim().split(" ")[0]).append(',');
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ job 1: list and filter

    @Test
    public void flightListShowsTodaysArrivalsAndDeparturesAndFilters() {
        // The list route carries no flight id. The test expects the first fragment to be the
        // arrivals tab and the second the departures tab.
        FlightListActivity list = start(FlightListActivity.class, route(RouteConstant.FLIGHTLIST, null));
        List<Fragment> tabs = list.getSupportFragmentManager().getFragments();
        FlightFragment inbound = (FlightFragment) tabs.get(0);
        FlightFragment outbound = (FlightFragment) tabs.get(1);
        // Both tabs load from the server on their own, so waiting on one alone could read the
        // other while it is still empty.
        until("both lists", () -> flightRows(inbound).getChildCount() > 0 && flightRows(outbound).getChildCount() > 0);
        assertEquals("GA1234,KE872,", flightNos(inbound));
        // The server data holds GA5678 on two days (ids 2 and 6 are used later); the single GA5678
        // expected here is today's.
        assertEquals("tomorrow's GA5678 is not on today's list", "GA5678,MU5521,NH930,", flightNos(outbound));

        // international only
        list.findViewById(R.id.rb_region_fam).performClick();
        // The region choice only takes effect on confirm, which reloads both tabs.
        list.findViewById(R.id.btn_confirm).performClick();
        // With international only, NH930 should be the sole departure and KE872 the sole arrival.
        until("international flights", () -> flightNos(outbound).equals("NH930,") && flightNos(inbound).equals("KE872,"));

        // all regions, airline typed in lower case: upper-cased into the field and the filter
        list.findViewById(R.id.rb_region_all).performClick();
        ((EditText) list.findViewById(R.id.et_airlineIata)).setText("mu");
        list.findViewById(R.id.btn_confirm).performClick();
        // This is checked straight after the click without waiting, so the upper-casing has to
        // happen synchronously in the confirm handler, before any reload.
        assertEquals("MU", ((EditText) list.findViewById(R.id.et_airlineIata)).getText().toString());
        until("MU flights", () -> flightNos(outbound).equals("MU5521,"));
        // The arrivals have no MU flight, so an empty tab is the expected answer; it is checked
        // after the departures wait, by which time the reload has been issued.
        until("no MU arrivals", () -> flightRows(inbound).getChildCount() == 0);

        // reset clears the airline; the lists follow on the next confirm
        list.findViewById(R.id.btn_reset).performClick();
        // Checked without waiting, because reset acts on the field directly; the region stays on
        // all from the previous step.
        assertEquals("", ((EditText) list.findViewById(R.id.et_airlineIata)).getText().toString());
        list.findViewById(R.id.btn_confirm).performClick();
        until("all departures again", () -> flightNos(outbound).equals("GA5678,MU5521,NH930,"));

        // a row opens the detail route with the flight's id
        flightRows(outbound).getChildAt(0).performClick();
        // The row click starts the detail through the application context, so the intent is read
        // from the application's shadow rather than the activity's.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FlightDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 of the departures is GA5678, the first entry of "GA5678,MU5521,NH930,", and its
        // server id "2" travels as a string extra.
        assertEquals("2", detail.getStringExtra("flightId"));
    }

    @Test
    public void flightListWithoutServiceLoginAsksToAuthenticateAndCloses() {
        // Clearing the "Apses_service" preferences removes the login stored by the @Before method,
        // for this test only.
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), "Apses_service").clear();
        FlightListActivity list = start(FlightListActivity.class, route(RouteConstant.FLIGHTLIST, null));
        // The authentication prompt appears during start, before any tab is built, which is why
        // the fragment list is empty.
        assertTrue(message().contains("未认证综合服务平台"));
        assertTrue("no flight tabs are built", list.getSupportFragmentManager().getFragments().isEmpty());
        // button2 is the negative button, and tapping it finishes the list screen.
        clickDialog(android.R.id.button2);
        assertTrue(list.isFinishing());
    }

    // ------------------------------------------------------------------ job 2: search

    @Test
    public void searchByFlightNumberShowsThatDaysFlight() {
        // Started by an explicit intent rather than a route. The first fragment is expected to be
        // the search by flight number.
        FlightSearchActivity search = start(FlightSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), FlightSearchActivity.class));
        FlightNoSearchFragment byNo = (FlightNoSearchFragment) search.getSupportFragmentManager().getFragments().get(0);
        // An empty number is refused with a toast before any navigation happens.
        byNo.getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入要搜索的航班号", ShadowToast.getTextOfLatestToast());

        ((EditText) byNo.getView().findViewById(R.id.et_flightno)).setText("ga5678");
        byNo.getView().findViewById(R.id.btn_confirm).performClick();
        // The search screen starts the result screen itself, so the intent is read from its shadow
        // and then started by hand.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("GA5678", next.getStringExtra("flightno"));
        FlghtCitySearchActivity result = start(FlghtCitySearchActivity.class, next);
        Fragment list = result.getSupportFragmentManager().getFragments().get(0);
        until("the search result", () -> flightRows(list).getChildCount() > 0);
        // Only today's GA5678 is listed, even though the server holds it on two days.
        assertEquals("today's GA5678 only", "GA5678,", flightNos(list));
    }

    @Test
    public void searchByCityPicksFromTheIndexedCityList() {
        FlightSearchActivity search = start(FlightSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), FlightSearchActivity.class));
        // The second fragment is the search by city.
        CitySearchFragment byCity = (CitySearchFragment) search.getSupportFragmentManager().getFragments().get(1);
        byCity.getView().findViewById(R.id.tv_takeoff).performClick();
        // Tapping the takeoff field opens the city picker, and Robolectric records that intent on
        // the search activity.
        Intent pick = shadowOf(search).getNextStartedActivity();
        FlightCityActivity cities = start(FlightCityActivity.class, pick);
        Fragment domestic = cities.getSupportFragmentManager().getFragments().get(0);
        // The first child of il_city is expected to be the RecyclerView that holds the header and
        // city rows.
        RecyclerView cityRows = (RecyclerView) ((ViewGroup) domestic.getView().findViewById(R.id.il_city)).getChildAt(0);
        until("the domestic cities", () -> cityRows.getChildCount() > 0);
        // grouped under the first letter of the pinyin, letters in order
        String shown = String.join(",", rows(cityRows));
        // Header rows hold a single letter and city rows a name and a code, so child 0 is the "B"
        // header and child 1 is 北京 with PEK.
        assertTrue(shown, shown.startsWith("B ,北京  PEK ,C ,成都  CTU ,G ,广州  CAN ,S "));

        // Child 1 is the first city under the "B" header, so the picked code should be PEK.
        cityRows.getChildAt(1).performClick();
        assertTrue(cities.isFinishing());
        // The picker finishes with result code 11231, and the same number serves below as the
        // request code.
        assertEquals(11231, shadowOf(cities).getResultCode());
        Intent picked = shadowOf(cities).getResultIntent();
        assertEquals("PEK", picked.getStringExtra("citycode"));
        // Robolectric does not deliver the picker's result back to the fragment, so
        // onActivityResult is called by hand with 11231 as both request and result code.
        byCity.onActivityResult(11231, 11231, picked);
        // The takeoff field shows the picked city as the name with the code in brackets.
        assertEquals("北京(PEK)", ((TextView) byCity.getView().findViewById(R.id.tv_takeoff)).getText().toString());

        byCity.getView().findViewById(R.id.btn_confirm).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        // The city goes to the result screen as its code, not its name.
        assertEquals("PEK", next.getStringExtra("city"));
        FlghtCitySearchActivity result = start(FlghtCitySearchActivity.class, next);
        Fragment list = result.getSupportFragmentManager().getFragments().get(0);
        until("arrivals from Beijing", () -> flightRows(list).getChildCount() > 0);
        // Of the seeded flights, only GA1234 matches PEK.
        assertEquals("GA1234,", flightNos(list));
    }

    // ------------------------------------------------------------------ job 3: detail

    @Test
    public void detailShowsTheFlightAndOpensItsTasks() {
        // Opens the detail route for flight id "2", and the route helper also passes flightNo
        // GA5678.
        FlightDetailActivity detail = start(FlightDetailActivity.class, route(RouteConstant.FLIGHTDETAILS, "2"));
        TextView abnormal = detail.findViewById(R.id.tv_abnormal);
        // A filled state label means the flight has loaded, so the route and state are read only
        // after it.
        until("the flight and its state", () -> abnormal.getText().length() > 0);
        assertEquals("青岛-上海", ((TextView) detail.findViewById(R.id.tv_route)).getText().toString());
        assertEquals("异常航班", abnormal.getText().toString());
        // The endorsements come separately from the flight, so their visibility gets a wait of its
        // own.
        until("the endorsements", () -> detail.findViewById(R.id.tv_endorsement).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.tv_delay_service).performClick();
        Intent delay = shadowOf(detail).getNextStartedActivity();
        assertEquals(DealyTaskListActivity.class.getName(), delay.getComponent().getClassName());
        // The delay list receives the flight's bizKey and whether the flight is today's.
        assertEquals("BK20002", delay.getStringExtra("bizKey"));
        assertTrue(delay.getBooleanExtra("isTodayFlight", false));
        detail.findViewById(R.id.tv_special_service).performClick();
        assertEquals(SpecialTaskListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.tv_transit_guide).performClick();
        Intent guide = shadowOf(detail).getNextStartedActivity();
        // The transit guide opens TransitTaskListActivity with the type ISP_TRANSIT_GUIDE.
        assertEquals(TransitTaskListActivity.ISP_TRANSIT_GUIDE, guide.getStringExtra("type"));

        // the task detail screen passes the id as a number; tomorrow's flight is not today's
        Intent byInt = new Intent(RuntimeEnvironment.getApplication(), FlightDetailActivity.class).putExtra("flightId", 6).putExtra("flightNo", "GA5678");
        FlightDetailActivity tomorrow = start(FlightDetailActivity.class, byInt);
        until("tomorrow's flight", () -> ((TextView) tomorrow.findViewById(R.id.tv_abnormal)).getText().length() > 0);
        tomorrow.findViewById(R.id.tv_delay_service).performClick();
        // The default is true, so this only passes when the extra is present and set to false.
        assertFalse(shadowOf(tomorrow).getNextStartedActivity().getBooleanExtra("isTodayFlight", true));
    }

    // ------------------------------------------------------------------ job 4: delay services

    private DealyTaskListActivity delayList(boolean today) {
        // Builds the delay list for flight id "2" and bizKey BK20002, with the day flag chosen by
        // the caller, because the apply rules depend on it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealyTaskListActivity.class)
                .putExtra("bizKey", "BK20002").putExtra("flightId", "2").putExtra("flightNo", "GA5678").putExtra("isTodayFlight", today);
        return start(DealyTaskListActivity.class, intent);
    }

    private static RecyclerView taskRows(Activity activity) {
        // Unwraps the QDCRecyclerView to the inner list that holds the task rows.
        return ((com.galvera.qdcrecyclerview.QDCRecyclerView) activity.findViewById(R.id.rv_apply_task)).getRecyclerView();
    }

    /** Picks a time in the latest date-time dialog and confirms it. */
    private static void pickTime(int hour, int minute) {
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker and its positive view come from the dialog library's resources, not this
        // module's R.
        TimePicker time = picker.findViewById(com.galvera.dialog.R.id.tp_dialog);
        time.setCurrentHour(hour);
        time.setCurrentMinute(minute);
        picker.findViewById(com.galvera.dialog.R.id.tv_dialog_filter_positive).performClick();
    }

    @Test
    public void delayListAppliesAMealForTodaysFlight() {
        DealyTaskListActivity list = delayList(true);
        // Before any apply, exactly one delay service exists, and it is a meal service.
        until("the delay services", () -> taskRows(list).getChildCount() == 1);
        assertTrue(rows(taskRows(list)).get(0).contains("餐食服务"));

        list.findViewById(R.id.btn_apply).performClick();
        // The apply button adds a bottom sheet fragment; idling runs the pending fragment
        // transaction so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        android.support.design.widget.BottomSheetDialogFragment sheet = (android.support.design.widget.BottomSheetDialogFragment)
                list.getSupportFragmentManager().findFragmentByTag("show_DealyApplySheetDialog");
        View form = sheet.getView();
        // Confirming with neither time set fails validation, and a dialog message explains why.
        form.findViewById(R.id.btn_confirm).performClick();
        assertTrue(message().contains("请先选择计划开始或计划结束"));
        // The end time is picked first, so each start picked next is compared with 23:00. A start
        // of 23:30 is later and refused; 22:00 is earlier and accepted.
        form.findViewById(R.id.tv_end_time).performClick();
        pickTime(23, 0);
        form.findViewById(R.id.tv_start_time).performClick();
        pickTime(23, 30);
        assertTrue("a start after the end is refused",
                message().contains("开始时间需早于结束时间"));
        form.findViewById(R.id.tv_start_time).performClick();
        pickTime(22, 0);
        form.findViewById(R.id.btn_confirm).performClick();
        // Confirm opens a second dialog, and its positive button sends the application.
        clickDialog(android.R.id.button1);
        until("the apply answer", () -> "申请成功，请刷新列表".equals(ShadowToast.getTextOfLatestToast()));

        ((com.galvera.qdcrecyclerview.QDCRecyclerView) list.findViewById(R.id.rv_apply_task)).startRefresh();
        until("the new meal task", () -> taskRows(list).getChildCount() == 2);
        // The new task is the second row, shown with "(2)" after its name and its 22:00 start.
        assertTrue(rows(taskRows(list)).get(1).contains("餐食服务 (2)"));
        assertTrue(rows(taskRows(list)).get(1).contains("22:00"));
    }

    @Test
    public void delayApplyIsRefusedForAnotherDaysFlight() {
        // With the day flag false, tapping apply adds no sheet, and the message states the
        // same-day rule word for word.
        DealyTaskListActivity list = delayList(false);
        list.findViewById(R.id.btn_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(list.getSupportFragmentManager().findFragmentByTag("show_DealyApplySheetDialog"));
        assertEquals("仅当天航班可申请任务", message());
    }

    @Test
    public void mealDetailsAreEnteredAndListed() {
        DealyTaskListActivity list = delayList(true);
        until("the delay services", () -> taskRows(list).getChildCount() == 1);
        // Tapping the meal service row opens the meal list for that service.
        taskRows(list).getChildAt(0).performClick();
        ApplyFoodListActivity meals = start(ApplyFoodListActivity.class, shadowOf(list).getNextStartedActivity());
        RecyclerView mealRows = ((com.galvera.qdcrecyclerview.QDCRecyclerView) meals.findViewById(R.id.rv_list)).getRecyclerView();
        until("the meals", () -> mealRows.getChildCount() == 1);
        assertTrue(rows(mealRows).get(0).contains("午餐"));

        meals.findViewById(R.id.btn_apply).performClick();
        ApplyFoodActivity entry = start(ApplyFoodActivity.class, shadowOf(meals).getNextStartedActivity());
        RecyclerView types = entry.findViewById(R.id.rv_type);
        RecyclerView caterers = entry.findViewById(R.id.rv_company);
        RecyclerView places = entry.findViewById(R.id.rv_place);
        // The entry form loads three choice lists from the server: 4 meal types, 2 caterers and 3
        // places. All must be bound before rows are clicked by index.
        until("the choices", () -> types.getChildCount() == 4 && caterers.getChildCount() == 2 && places.getChildCount() == 3);
        entry.findViewById(R.id.btn_commit).performClick();
        // With nothing chosen, the meal type is what validation asks for.
        assertEquals("请选择餐食类型", message());
        // Index 2 of the types, 1 of the caterers and 0 of the places; the refreshed list below
        // shows them as 晚餐, 机场餐饮公司 and 12号登机口, with 40 as the count.
        types.getChildAt(2).findViewById(R.id.cb_type).performClick();
        caterers.getChildAt(1).findViewById(R.id.cb_type).performClick();
        places.getChildAt(0).findViewById(R.id.cb_type).performClick();
        ((EditText) entry.findViewById(R.id.et_number)).setText("40");
        entry.findViewById(R.id.btn_commit).performClick();
        // The positive button of the confirmation dialog sends the entry.
        clickDialog(android.R.id.button1);
        // The entry screen finishes itself once the server has saved it, and only then is the
        // toast read.
        until("the entry saved", entry::isFinishing);
        assertEquals("信息录入成功", ShadowToast.getTextOfLatestToast());

        ((com.galvera.qdcrecyclerview.QDCRecyclerView) meals.findViewById(R.id.rv_list)).startRefresh();
        until("two meals", () -> mealRows.getChildCount() == 2);
        String added = String.join("|", rows(mealRows));
        assertTrue(added, added.contains("晚餐") && added.contains("机场餐饮公司") && added.contains("12号登机口") && added.contains("40"));
    }

    @Test
    public void aMealTypeTakenBackMustBeChosenAgain() {
        DealyTaskListActivity list = delayList(true);
        until("the delay services", () -> taskRows(list).getChildCount() == 1);
        taskRows(list).getChildAt(0).performClick();
        ApplyFoodListActivity meals = start(ApplyFoodListActivity.class, shadowOf(list).getNextStartedActivity());
        meals.findViewById(R.id.btn_apply).performClick();
        ApplyFoodActivity entry = start(ApplyFoodActivity.class, shadowOf(meals).getNextStartedActivity());
        RecyclerView types = entry.findViewById(R.id.rv_type);
        RecyclerView caterers = entry.findViewById(R.id.rv_company);
        RecyclerView places = entry.findViewById(R.id.rv_place);
        until("the choices", () -> types.getChildCount() == 4 && caterers.getChildCount() == 2 && places.getChildCount() == 3);
        // The first click on type row 2 selects it.
        types.getChildAt(2).findViewById(R.id.cb_type).performClick();
        // The click may rebind the type list, so the test briefly waits for row 2's holder before
        // the second click on that row, which takes the choice back.
        until("the type is shown again", java.time.Duration.ofMillis(20), () -> types.findViewHolderForAdapterPosition(2) != null);
        types.getChildAt(2).findViewById(R.id.cb_type).performClick();
        caterers.getChildAt(1).findViewById(R.id.cb_type).performClick();
        places.getChildAt(0).findViewById(R.id.cb_type).performClick();
        ((EditText) entry.findViewById(R.id.et_number)).setText("40");
        entry.findViewById(R.id.btn_commit).performClick();
        // With the type taken back, commit fails with the same message as with nothing chosen,
        // even though caterer, place and count are filled in.
        assertEquals("请选择餐食类型", message());
    }

    // ------------------------------------------------------------------ job 5: special passengers

    @Test
    public void specialDispatchIsSentWithTheTypesPlanTime() {
        // Opens the special-passenger list for flight id "3" and bizKey BK20003.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialTaskListActivity.class).putExtra("flightId", "3").putExtra("bizKey", "BK20003");
        SpecialTaskListActivity list = start(SpecialTaskListActivity.class, intent);
        until("the dispatches", () -> taskRows(list).getChildCount() == 1);
        list.findViewById(R.id.btn_apply).performClick();
        ApplySpecialTaskActivity apply = start(ApplySpecialTaskActivity.class, shadowOf(list).getNextStartedActivity());
        android.widget.Spinner types = apply.findViewById(R.id.spn_type);
        // The spinner fills from the server, so the test waits until it holds four entries.
        until("the dispatch types", () -> types.getAdapter().getCount() == 4);
        // With no type chosen, commit is refused.
        apply.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择任务类型", message());

        // Choosing index 3 fills the plan times from that type: the start ends in 12:45:00 and the
        // end in 13:45:00, one hour later.
        types.setSelection(3);
        TextView start = apply.findViewById(R.id.tv_plan_start);
        until("the default plan time", () -> start.getText().toString().endsWith("12:45:00"));
        assertTrue(((TextView) apply.findViewById(R.id.tv_plan_end)).getText().toString().endsWith("13:45:00"));
        apply.findViewById(R.id.btn_commit).performClick();
        // Success is reported in a dialog, not a toast, and confirming it sets RESULT_OK on the
        // apply screen.
        until("the success dialog", () -> "申请成功".equals(message()));
        clickDialog(android.R.id.button1);
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());

        ((com.galvera.qdcrecyclerview.QDCRecyclerView) list.findViewById(R.id.rv_apply_task)).startRefresh();
        until("the new dispatch", () -> taskRows(list).getChildCount() == 2);
        // After the refresh, the new dispatch is the second row, named 要客服务.
        assertTrue(rows(taskRows(list)).get(1).contains("要客服务"));
    }

    // ------------------------------------------------------------------ job 6: transit

    @Test
    public void transitGuideTasksListApplyAndShowPassengers() {
        // Opens the detail route for flight id "1".
        FlightDetailActivity detail = start(FlightDetailActivity.class, route(RouteConstant.FLIGHTDETAILS, "1"));
        // The test waits for the transit guide entry to be enabled, which happens only once the
        // flight has loaded, before tapping it.
        until("the flight", () -> detail.findViewById(R.id.tv_transit_guide).isEnabled());
        detail.findViewById(R.id.tv_transit_guide).performClick();
        TransitTaskListActivity list = start(TransitTaskListActivity.class, shadowOf(detail).getNextStartedActivity());
        until("the guide tasks", () -> taskRows(list).getChildCount() == 1);

        // Tapping the single guide task opens its passengers.
        taskRows(list).getChildAt(0).performClick();
        PassengerDetailActivity passengers = start(PassengerDetailActivity.class, shadowOf(list).getNextStartedActivity());
        RecyclerView groups = passengers.findViewById(R.id.rv_guide);
        // One passenger group is expected, listing both passengers.
        until("the passengers", () -> groups.getChildCount() == 1);
        String shown = rows(groups).get(0);
        assertTrue(shown, shown.contains("张伟") && shown.contains("王芳"));

        // The passenger screen runs under its own controller, so the list activity is still usable
        // here for its apply button.
        list.findViewById(R.id.btn_apply).performClick();
        com.galvera.module_service_flight.ui.activity.ApplyTransitTaskActivity apply = start(
                com.galvera.module_service_flight.ui.activity.ApplyTransitTaskActivity.class, shadowOf(list).getNextStartedActivity());
        apply.findViewById(R.id.tv_plan_start).performClick();
        // A 20:00 start and a 21:00 end, so the start is earlier than the end.
        pickTime(20, 0);
        apply.findViewById(R.id.tv_plan_end).performClick();
        pickTime(21, 0);
        apply.findViewById(R.id.btn_commit).performClick();
        until("the success dialog", () -> "申请成功".equals(message()));
        clickDialog(android.R.id.button1);
        ((com.galvera.qdcrecyclerview.QDCRecyclerView) list.findViewById(R.id.rv_apply_task)).startRefresh();
        // After the manual refresh, the new guide task appears as a second row.
        until("two guide tasks", () -> taskRows(list).getChildCount() == 2);
    }
}
