/*
 * Exercises the manual warning screen. Committing without a department only raises a toast. Two
 * departments are then tapped in the picker, one of them labelled as having no liaison, and the
 * server's first early-warning record must list exactly one department and carry the typed
 * content. After the send, the screen must be finishing, and the intent it started must open the
 * history, which lists the new text.
 */
package com.galvera.module_service_quality;

import static com.galvera.testing.Views.withText;
import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.module_service_quality.ui.activity.WarningActivity;
import com.galvera.module_service_quality.ui.activity.WarningHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * 手动预警: departments must be picked (those without a liaison can't be), then the warning is
 * sent and shows in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class WarningTest extends QualityTestBase {

    @Test
    public void warningGoesToThePickedDepartments() {
        serviceLogin();
        WarningActivity warning = open(WarningActivity.class, route(RouteConstant.WARNING));
        // Toasts are cleared first, so the assertion reads the toast from this click and not one
        // left over from opening the screen.
        ShadowToast.reset();
        warning.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择部门", ShadowToast.getTextOfLatestToast());

        warning.findViewById(R.id.tv_dept).performClick();
        Dialog depts = latestDialog();
        // The department names load into the dialog asynchronously, so tapping waits until the
        // first name is drawn.
        until("the department 地面服务部", () -> withText(depts.getWindow().getDecorView(), "地面服务部") != null);
        tap(withText(depts.getWindow().getDecorView(), "地面服务部"));
        // This tap is the negative case: afterwards the sent record must still hold a single
        // department.
        tap(withText(depts.getWindow().getDecorView(), "停车场管理部(未设置对接人)"));
        depts.findViewById(R.id.btn_confirm).performClick();
        ((EditText) warning.findViewById(R.id.et_dept)).setText("T2出发大厅旅客滞留");
        // The text set just above must reach the server unchanged as warnContent.
        warning.findViewById(R.id.btn_commit).performClick();
        // Commit asks for confirmation first; the warning is sent only through the positive
        // button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("the early warning at the server", () -> !server.records("quality_early_warnings").isEmpty());
        Map<String, Object> sent = server.records("quality_early_warnings").get(0);
        List<?> to = (List<?>) sent.get("departmentDtoList");
        assertEquals("only the department with a liaison", 1, to.size());
        assertEquals("T2出发大厅旅客滞留", sent.get("warnContent"));

        // The finish is checked only after settle(), so the screen's reaction to the send has run.
        settle();
        assertTrue(warning.isFinishing());
        // The history is built from the exact intent the warning screen started, so whatever that
        // intent carries is covered too.
        WarningHistoryActivity history = open(WarningHistoryActivity.class, shadowOf(warning).getNextStartedActivity());
        until("the warning in the history", () -> withText(history.getWindow().getDecorView(), "T2出发大厅旅客滞留") != null);
    }
}
