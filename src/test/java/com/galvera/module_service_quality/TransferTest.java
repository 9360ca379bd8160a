/*
 * Covers the transfer screens, each opened from a plain Activity through the screen's own launch
 * or start helper and checked against the server records. A transfer task is accepted and started,
 * one passenger is marked arrived by a switch and the rest by the all button. An abnormal is
 * reported with a chosen reason and found in a freshly opened list. Revoking a not-arrived
 * passenger removes them once the list reloads, and a transfer flight opens its passenger list.
 * Passengers are found by id in quality_transfer_passengers, and the transfer task is the first
 * record of quality_transit_tasks.
 */
package com.galvera.module_service_quality;

import static com.galvera.testing.Views.withText;
import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Spinner;

import com.galvera.module_service_quality.ui.activity.TransferAbnormalActivity;
import com.galvera.module_service_quality.ui.activity.TransferAbnormalListActivity;
import com.galvera.module_service_quality.ui.activity.TransitActivity;
import com.galvera.module_service_quality.ui.activity.TransitNoArriveListActivity;
import com.galvera.module_service_quality.ui.activity.TransitPassengerActivity;
import com.galvera.module_service_quality.ui.activity.TransitPersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

/**
 * 中转: a transfer task accepted and started, one passenger marked arrived, then all of them;
 * a transfer abnormal reported and listed; a not-arrived passenger's 撤销; the transfer flights and
 * their passengers.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTest extends QualityTestBase {

    @Test
    public void transferTaskPassengersArrive() {
        serviceLogin();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments are flight GA5501, task 4101, the title and the type code ISP_TS_GUIDE,
        // and launch only queues the start, which open then takes.
        TransitPassengerActivity.launch(from, "GA5501", "4101", "中转引导", "ISP_TS_GUIDE");
        TransitPassengerActivity task = open(TransitPassengerActivity.class, shadowOf(from).getNextStartedActivity());

        // Accepting from the new-task prompt moves dispatchStateCode to TO_BE_SERVICED.
        newTaskPrompt().findViewById(R.id.btn_confirm).performClick();
        until("the alert 接受成功，请刷新页面", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "接受成功，请刷新页面".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertEquals("TO_BE_SERVICED", transitTask().get("dispatchStateCode"));
        AlertDialog accepted = ShadowAlertDialog.getLatestAlertDialog();
        accepted.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View start = task.findViewById(R.id.btn_start);
        // The start button is awaited until it is clickable, after the acceptance alert is
        // dismissed.
        until("the start button", () -> start.isClickable());
        start.performClick();
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        until("the transfer servicing at the server", () -> "SERVICING".equals(transitTask().get("dispatchStateCode")));

        // The row must both show and have its switch enabled before it is toggled.
        until("the passenger 孙一 and her switch", () -> withText(task.getWindow().getDecorView(), "孙一") != null && switchOf(task, "孙一").isEnabled());
        SwitchCompat arrive = switchOf(task, "孙一");
        // The arrival is sent from the switch's click, and the server record for 7001 is then
        // polled until arrive is true.
        arrive.setChecked(true);
        arrive.performClick();
        until("passenger 7001 arrived at the server", () -> Boolean.TRUE.equals(passenger(7001).get("arrive")));
        // Only the toggled passenger changes, so 7002 is still not arrived.
        assertEquals(false, passenger(7002).get("arrive"));

        task.findViewById(R.id.btn_all).performClick();
        // The all button asks first, and its positive button marks the remaining passengers 7002
        // and 7003.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("passengers 7002 and 7003 arrived at the server", () -> Boolean.TRUE.equals(passenger(7002).get("arrive")) && Boolean.TRUE.equals(passenger(7003).get("arrive")));
    }

    @Test
    public void reportedTransferAbnormalIsListed() {
        serviceLogin();
        TransferAbnormalListActivity list = openAbnormals();
        list.findViewById(R.id.btn_new).performClick();
        TransferAbnormalActivity report = open(TransferAbnormalActivity.class, shadowOf(list).getNextStartedActivity());
        Spinner reasons = report.findViewById(R.id.spn_content);
        reasons.setSelection(1); // 前序航班延误
        // settle runs the work the selection left pending before the report button is clicked.
        settle();
        report.findViewById(R.id.btn_start).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls the latest alert's message until it reads 上报成功.
        until("the alert 上报成功", () -> "上报成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));

        // A new list screen is opened instead of refreshing the old one, so the report is seen
        // through a fresh load.
        TransferAbnormalListActivity again = openAbnormals();
        until("the abnormal 前序航班延误 listed", () -> withText(again.getWindow().getDecorView(), "前序航班延误") != null);
    }

    @Test
    public void revokedNotArrivedPassengerLeavesTheReloadedList() {
        serviceLogin();
        // Passengers 7002 and 7003 are set to NOT_ARRIVE on the server before the list loads, so
        // both appear in it.
        for (long id : new long[]{7002, 7003}) {
            passenger(id).put("currentStatusCode", "NOT_ARRIVE");
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TransitNoArriveListActivity.start(from, "GA5501", "4101");
        TransitNoArriveListActivity list = open(TransitNoArriveListActivity.class, shadowOf(from).getNextStartedActivity());
        until("the not-arrived 孙二 and 钱三", () -> withText(list.getWindow().getDecorView(), "孙二") != null
                && withText(list.getWindow().getDecorView(), "钱三") != null);

        View row = withText(list.getWindow().getDecorView(), "孙二");
        // Climbs from the name's view to the row that holds the revoke control, so the click acts
        // on that passenger.
        while (row.findViewById(R.id.tv_revoke) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_revoke).performClick();
        // Revoking reloads the list, so 孙二 leaves it, the record returns to ARRIVE and 钱三 stays.
        until("the list reloaded without 孙二", () -> withText(list.getWindow().getDecorView(), "孙二") == null);
        assertEquals("ARRIVE", passenger(7002).get("currentStatusCode"));
        assertNotNull(withText(list.getWindow().getDecorView(), "钱三"));
    }

    @Test
    public void transferFlightsAndTheirPassengers() {
        serviceLogin();
        // The starting Activity is built but not set up, because it only serves as the context for
        // the explicit intent.
        TransitActivity flights = open(TransitActivity.class, new Intent(Robolectric.buildActivity(Activity.class).get(), TransitActivity.class));
        until("the flight GA5501", () -> withText(flights.getWindow().getDecorView(), "GA5501") != null);
        tap(withText(flights.getWindow().getDecorView(), "GA5501"));
        TransitPersonActivity persons = open(TransitPersonActivity.class, shadowOf(flights).getNextStartedActivity());
        until("the passenger 孙一", () -> withText(persons.getWindow().getDecorView(), "孙一") != null);
    }

    /**
     * Finds a passenger's switch by climbing parents from the name text until a view contains
     * sc_arrive, so withText must already find the name.
     */
    private static SwitchCompat switchOf(Activity activity, String name) {
        View row = withText(activity.getWindow().getDecorView(), name);
        while (row.findViewById(R.id.sc_arrive) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.sc_arrive);
    }

    /**
     * Each call opens a fresh list for task 4101 of type ISP_TS_GUIDE.
     */
    private TransferAbnormalListActivity openAbnormals() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TransferAbnormalListActivity.start(from, "4101", "ISP_TS_GUIDE");
        return open(TransferAbnormalListActivity.class, shadowOf(from).getNextStartedActivity());
    }

    private Map<String, Object> transitTask() {
        // Takes the first record, which is the task these tests use.
        return server.records("quality_transit_tasks").get(0);
    }

    /**
     * Passenger records are keyed by id.
     */
    private Map<String, Object> passenger(long id) {
        return record("quality_transfer_passengers", "id", id);
    }
}
