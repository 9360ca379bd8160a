/*
 * Checks abnormal reporting for quality tasks, using the helpers and server inherited from
 * QualityTestBase. A delay task's list opens a new report; a reason is chosen and the report
 * started, and the record that reaches the server's "quality_abnormals" collection is checked. The
 * report is then opened again from a fresh list and ended. The special-task case only checks that
 * the new button leads to SpecialAbnormalActivity.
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
import android.widget.Button;
import android.widget.Spinner;

import com.galvera.module_service_quality.ui.activity.AbnormalActivity;
import com.galvera.module_service_quality.ui.activity.AbnormalListActivity;
import com.galvera.module_service_quality.ui.activity.SpecialAbnormalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * 异常上报: a delay task's abnormal list, a new abnormal reported with its reason and then ended;
 * a special task's list opens the special editor.
 */
@RunWith(RobolectricTestRunner.class)
public class AbnormalTest extends QualityTestBase {

    @Test
    public void delayAbnormalIsReportedAndEnded() {
        serviceLogin();
        AbnormalListActivity list = openList("delay", 3101, "DLY-GA1234-0601", "ISP_PIF_MEAL");
        list.findViewById(R.id.btn_new).performClick();
        AbnormalActivity report = open(AbnormalActivity.class, shadowOf(list).getNextStartedActivity());

        // Clears the toast history, so the toast read next can only come from this click.
        ShadowToast.reset();
        report.findViewById(R.id.btn_start).performClick();
        assertEquals("请选择异常原因", ShadowToast.getTextOfLatestToast());
        Spinner reasons = report.findViewById(R.id.spn_content);
        // Three entries: a prompt entry plus the meal reasons, as the message states.
        assertEquals("请选择 and the meal reasons", 3, reasons.getAdapter().getCount());
        // Index 1 is the first reason after the prompt, which the server record shows as 保障车辆晚到.
        reasons.setSelection(1);
        settle();
        report.findViewById(R.id.btn_start).performClick();
        confirm();
        // The report reaches the server asynchronously, so the records are waited on.
        until("the abnormal report at the server", () -> !server.records("quality_abnormals").isEmpty());
        Map<String, Object> abnormal = server.records("quality_abnormals").get(0);
        // dispatchId is compared through Number as a long, so the check holds whatever numeric
        // type the server stores.
        assertEquals(3101L, ((Number) abnormal.get("dispatchId")).longValue());
        assertEquals("保障车辆晚到", abnormal.get("abnReason"));

        // A new list is opened, rather than the old one refreshed, so that it loads the report
        // just made.
        AbnormalListActivity again = openList("delay", 3101, "DLY-GA1234-0601", "ISP_PIF_MEAL");
        until("the report 保障车辆晚到", () -> withText(again.getWindow().getDecorView(), "保障车辆晚到") != null);
        tap(withText(again.getWindow().getDecorView(), "保障车辆晚到"));
        AbnormalActivity opened = open(AbnormalActivity.class, shadowOf(again).getNextStartedActivity());
        Button end = opened.findViewById(R.id.btn_end);
        assertEquals("上报结束", end.getText().toString());
        end.performClick();
        confirm();
        // abnormal is the record map read earlier; waiting for abnEndTime on it works only because
        // the server updates that same map in place.
        until("the end time at the server", () -> abnormal.get("abnEndTime") != null);
    }

    @Test
    public void specialTaskAbnormalOpensTheSpecialEditor() {
        serviceLogin();
        AbnormalListActivity list = openList("special", 2101, "SP-GA1888-0601", "ISP_SP_WCHR");
        list.findViewById(R.id.btn_new).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SpecialAbnormalActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Opens the list the way the task screens do. */
    private AbnormalListActivity openList(String type, int dispatchId, String bizKey, String dispatchCode) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Uses the activity's own static start, as the task screens do, with 1 as the last
        // argument.
        AbnormalListActivity.start(from, type, dispatchId, bizKey, dispatchCode, 1);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return open(AbnormalListActivity.class, intent);
    }

    /**
     * Presses the positive button of the latest AlertDialog without idling the looper, so callers
     * check the outcome through until.
     */
    private void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
