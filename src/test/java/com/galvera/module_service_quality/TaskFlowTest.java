/*
 * Covers the task screens. Without the service-platform login the task list asks the staff member
 * to authenticate, and the profile screen completes that login. With the login, a delay task goes
 * from received to servicing to awaiting evaluation, and each state is read from the server
 * record. Further cases check that a second reload replaces an older list, that a refused special
 * task keeps its state but records the reason, and that a bus planned at 12:20 shows as 12:20. The
 * two lists are the task screen's TaskListFragments, index 0 for current tasks and index 1 for
 * finished ones, and a list is reloaded by calling its onActivityResult with request code 121.
 */
package com.galvera.module_service_quality;

import static com.galvera.testing.Views.withText;
import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.main.ui.activity.MineUserInfoActivity;
import com.galvera.module_service_quality.ui.activity.SpecialDetailActivity;
import com.galvera.module_service_quality.ui.activity.TaskActivity;
import com.galvera.module_service_quality.ui.activity.TaskDelayDetailActivity;
import com.galvera.module_service_quality.ui.fragment.TaskListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

/**
 * 我的任务: the service-platform gate, then a delay task accepted, started and ended until it
 * shows under the finished tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskFlowTest extends QualityTestBase {

    @Test
    public void withoutServiceLoginMyTasksAsksToAuthenticate() {
        // No serviceLogin here, so the screen finds no platform login and shows the question
        // instead of its tabs.
        TaskActivity tasks = open(TaskActivity.class, route(RouteConstant.MYTASK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("当前用户未认证综合服务平台，是否去认证？", shadowOf(dialog).getMessage().toString());
        // An empty fragment list shows that the tabs are added only after the platform login
        // passes.
        assertTrue("no task tabs before the login", tasks.getSupportFragmentManager().getFragments().isEmpty());

        // 确认 leads to the profile, where a staff member passes the service-platform login
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), "Apses").put("apsesUserLoginInfo",
                "{\"userId\":10002,\"username\":\"13800000002\",\"phone\":\"13800000002\",\"userType\":\"员工\"}");
        // The login info is stored before 确认 is clicked, so it is already in place when the
        // profile screen opens.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The profile is started from the application context and not from the task screen, so its
        // intent is taken from the application's start queue.
        MineUserInfoActivity profile = open(MineUserInfoActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        View entry = profile.findViewById(com.galvera.main.R.id.ll_service_auth);
        // The entry is clicked only once it is visible.
        until("the task entry", () -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        latestDialog().findViewById(com.galvera.libbase.R.id.btn_ok).performClick(); // 是
        ((EditText) latestDialog().findViewById(com.galvera.libbase.R.id.et_pwd)).setText("Aa123456");
        // Confirming with the password starts the platform login, and the wait below reads the
        // resulting flag from the Apses_service preferences.
        latestDialog().findViewById(com.galvera.libbase.R.id.btn_confirm).performClick();
        until("the service-platform login", () -> "ture".equals(String.valueOf(SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), "Apses_service")
                .getSharedPreference("service_auth", ""))));
        TextView state = profile.findViewById(com.galvera.main.R.id.tv_service_auth);
        // contentEquals compares against the CharSequence the TextView holds, without converting
        // it to a String.
        until("the state 已认证", () -> "已认证".contentEquals(state.getText()));
    }

    @Test
    public void delayTaskIsAcceptedStartedEndedAndThenFinished() {
        serviceLogin();
        TaskActivity tasks = open(TaskActivity.class, route(RouteConstant.MYTASK));
        // Fragment 0 is the current-tasks list, which the task screen holds once the platform
        // login has passed.
        TaskListFragment current = (TaskListFragment) tasks.getSupportFragmentManager().getFragments().get(0);
        until("the current task 第1次餐食保障", () -> withText(current.getView(), "第1次餐食保障") != null);
        tap(withText(current.getView(), "第1次餐食保障"));
        // The tap on the task is the only start, so the detail intent is taken straight from the
        // start queue.
        Intent detail = shadowOf(tasks).getNextStartedActivity();
        TaskDelayDetailActivity delay = open(TaskDelayDetailActivity.class, detail);

        // a task to be received asks first
        Dialog ask = newTaskPrompt();
        // newTaskPrompt has already waited for a showing NewTaskDialog, and this line asserts it
        // explicitly.
        assertTrue(ask.isShowing());
        // Confirming accepts the task, and the server state TO_BE_SERVICED is read only after the
        // success alert appears.
        ask.findViewById(R.id.btn_confirm).performClick();
        until("the alert 上报成功，请刷新页面", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "上报成功，请刷新页面".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertEquals("TO_BE_SERVICED", task(3101).get("serviceStateCode"));
        // Dismissing the alert lets the screen move on, and the start button is then awaited until
        // it is clickable and labelled 服务开始.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Button start = delay.findViewById(R.id.btn_start);
        until("the button 服务开始", () -> start.isClickable() && "服务开始".equals(start.getText().toString()));

        start.performClick();
        // Each state change asks for confirmation in a dialog, and the server record is polled
        // until the state moves.
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        until("the task servicing at the server", () -> "SERVICING".equals(task(3101).get("serviceStateCode")));
        Button end = delay.findViewById(R.id.btn_end);
        until("the button 服务结束", () -> end.isClickable() && "服务结束".equals(end.getText().toString()));
        // The screen's state label follows the server, so SERVICING shows as 服务中.
        assertEquals("服务中", ((TextView) delay.findViewById(R.id.tv_state)).getText().toString());

        end.performClick();
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        until("the task to be evaluated at the server", () -> "TO_BE_EVALUATED".equals(task(3101).get("serviceStateCode")));

        // Fragment 1 is the finished list, and calling its onActivityResult with 121 and RESULT_OK
        // reloads it as a return from a detail would.
        TaskListFragment finished = (TaskListFragment) tasks.getSupportFragmentManager().getFragments().get(1);
        finished.onActivityResult(121, android.app.Activity.RESULT_OK, null);
        until("the finished task", () -> withText(finished.getView(), "第1次餐食保障") != null);
        // The current list is reloaded last and then settled, so the assertion sees it after its
        // reload.
        current.onActivityResult(121, android.app.Activity.RESULT_OK, null);
        settle();
        assertNull("no longer a current task", withText(current.getView(), "第1次餐食保障"));
    }

    @Test
    public void aReloadBeforeTheLastIsTakenShowsTheNewerList() throws InterruptedException {
        serviceLogin();
        TaskActivity tasks = open(TaskActivity.class, route(RouteConstant.MYTASK));
        TaskListFragment current = (TaskListFragment) tasks.getSupportFragmentManager().getFragments().get(0);
        until("the current task 第1次餐食保障", () -> withText(current.getView(), "第1次餐食保障") != null);

        // First reload: the loop below waits only until the server has answered, not until the app
        // has taken the answer.
        current.onActivityResult(121, android.app.Activity.RESULT_OK, null); // back from a detail
        // Sleeps in 100 ms steps until the server has been quiet for 100 ms, so the first answer
        // has been sent but its handling is still pending on the main looper.
        do {
            Thread.sleep(100); // the server answers; the app has not yet taken the answers
        } while (!server.quiet(100));
        // The record changes between the two loads, so only the second answer lacks the task.
        task(3101).put("serviceStateCode", "TO_BE_EVALUATED"); // ended meanwhile
        current.onActivityResult(121, android.app.Activity.RESULT_OK, null); // back from another
        // settle idles the main looper and delivers both answers, and the list must end on the
        // newer one, without 第1次餐食保障.
        settle();
        assertNull("the newer list shows", withText(current.getView(), "第1次餐食保障"));
    }

    @Test
    public void refusedSpecialTaskIsMarkedRefused() {
        serviceLogin();
        TaskActivity tasks = open(TaskActivity.class, route(RouteConstant.MYTASK));
        TaskListFragment current = (TaskListFragment) tasks.getSupportFragmentManager().getFragments().get(0);
        until("the current task 轮椅旅客服务", () -> withText(current.getView(), "轮椅旅客服务") != null);
        tap(withText(current.getView(), "轮椅旅客服务"));
        // lastStarted keeps one intent and empties the start queue of the task screen.
        SpecialDetailActivity special = open(SpecialDetailActivity.class, lastStarted(tasks));

        // The refusal goes through the prompt's refuse button and then a reason dialog.
        newTaskPrompt().findViewById(R.id.btn_refuse).performClick();
        Dialog why = latestDialog();
        ((EditText) why.findViewById(R.id.et_reson)).setText("身体不适");
        why.findViewById(R.id.btn_send).performClick();
        // Polls until the server record's isRefused flag is true.
        until("the refusal at the server", () -> Boolean.TRUE.equals(special(2101).get("isRefused")));
        until("the alert 任务已拒绝", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "任务已拒绝".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertEquals("身体不适", special(2101).get("refuseReason"));
        // Refusing sets the flag and the reason but leaves the state at TO_BE_RECEIVED.
        assertEquals("still to be received", "TO_BE_RECEIVED", special(2101).get("serviceStateCode"));
    }

    /**
     * The first bus of task 3103 is given a plan time of 12:20, as a date-time string with
     * milliseconds, on the server before the app loads it, and the detail must show its hour and
     * minute as 12:20.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void busPlannedAtNoonShowsTwelveOClock() {
        ((Map<String, Object>) ((List<?>) task(3103).get("buses")).get(0)).put("planTime", "2030-05-20 12:20:00.000");
        serviceLogin();
        TaskActivity tasks = open(TaskActivity.class, route(RouteConstant.MYTASK));
        // Task 3103 is listed under finished tasks, fragment 1.
        TaskListFragment finished = (TaskListFragment) tasks.getSupportFragmentManager().getFragments().get(1);
        until("the finished task 第2次大巴保障", () -> withText(finished.getView(), "第2次大巴保障") != null);
        tap(withText(finished.getView(), "第2次大巴保障"));
        TaskDelayDetailActivity delay = open(TaskDelayDetailActivity.class, lastStarted(tasks));
        RecyclerView buses = delay.findViewById(R.id.rv_task_detail);
        // withText searches only the bus RecyclerView, so the plate is matched within the detail
        // rows.
        until("the bus 粤A66666", () -> withText(buses, "粤A66666") != null);
        // Row 0 is the changed bus, and its time text must read 12:20.
        assertEquals("12:20", ((TextView) buses.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
    }

    /**
     * Special tasks are keyed by dispatchId in quality_special_tasks.
     */
    private Map<String, Object> special(long id) {
        return record("quality_special_tasks", "dispatchId", id);
    }

    /**
     * Delay tasks are keyed by dispatchId in quality_delay_tasks, and the tests above use ids 3101
     * and 3103.
     */
    private Map<String, Object> task(long id) {
        return record("quality_delay_tasks", "dispatchId", id);
    }
}
