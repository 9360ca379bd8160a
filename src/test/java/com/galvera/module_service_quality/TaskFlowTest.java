package com.galvera.module_service_quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.module_service_quality.ui.activity.TaskActivity;
import com.galvera.module_service_quality.ui.activity.TaskDelayDetailActivity;
import com.galvera.module_service_quality.ui.fragment.TaskListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

/**
 * 我的任务: the service-platform gate, then a delay task accepted, started and ended until it
 * shows under the finished tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskFlowTest extends QualityTestBase {

    @Test
    public void withoutServiceLoginMyTasksAsksToAuthenticate() {
        TaskActivity tasks = open(TaskActivity.class, route(RouteConstant.MYTASK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("当前用户未认证综合服务平台，是否去认证？", shadowOf(dialog).getMessage().toString());
        assertTrue("no task tabs before the login", tasks.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void delayTaskIsAcceptedStartedEndedAndThenFinished() {
        serviceLogin();
        TaskActivity tasks = open(TaskActivity.class, route(RouteConstant.MYTASK));
        TaskListFragment current = (TaskListFragment) tasks.getSupportFragmentManager().getFragments().get(0);
        await(() -> text(current.getView(), "第1次餐食保障") != null);
        tap(text(current.getView(), "第1次餐食保障"));
        Intent detail = shadowOf(tasks).getNextStartedActivity();
        TaskDelayDetailActivity delay = open(TaskDelayDetailActivity.class, detail);

        // a task to be received asks first
        Dialog ask = latestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btn_confirm).performClick();
        await(() -> "TO_BE_SERVICED".equals(task(3101).get("serviceStateCode")));
        clickPositive();
        Button start = delay.findViewById(R.id.btn_start);
        await(() -> start.isClickable() && "服务开始".equals(start.getText().toString()));

        start.performClick();
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        await(() -> "SERVICING".equals(task(3101).get("serviceStateCode")));
        Button end = delay.findViewById(R.id.btn_end);
        await(() -> end.isClickable() && "服务结束".equals(end.getText().toString()));
        assertEquals("服务中", ((TextView) delay.findViewById(R.id.tv_state)).getText().toString());

        end.performClick();
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        await(() -> "TO_BE_EVALUATED".equals(task(3101).get("serviceStateCode")));

        TaskListFragment finished = (TaskListFragment) tasks.getSupportFragmentManager().getFragments().get(1);
        finished.onActivityResult(121, android.app.Activity.RESULT_OK, null);
        await(() -> text(finished.getView(), "第1次餐食保障") != null);
        current.onActivityResult(121, android.app.Activity.RESULT_OK, null);
        await(() -> server.quiet(200));
        assertNull("no longer a current task", text(current.getView(), "第1次餐食保障"));
    }

    private Map<String, Object> task(long id) {
        for (Map<String, Object> t : server.records("quality_delay_tasks")) {
            if (((Number) t.get("dispatchId")).longValue() == id) {
                return t;
            }
        }
        throw new AssertionError("no task " + id);
    }

    private void clickPositive() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }
}
