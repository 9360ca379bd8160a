/*
 * Drives the task-polling service on a test clock. RxJava's computation scheduler is replaced with
 * a TestScheduler, and the clock is moved on in 30-second steps until the pushed task shows in a
 * dialog. The dialog's buttons then either accept the task or start a refusal that is cancelled.
 * Each test destroys the service at its end, and the scheduler hook is reset after each test.
 */
package com.galvera.module_service_quality;

import static com.galvera.testing.Views.withText;
import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.galvera.module_service_quality.service.TaskRefreshService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * New tasks pushed to the staff member: the service polls every 30 s, stores what is new and its
 * broadcast shows the task dialog, where the task is accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskPushTest extends QualityTestBase {
    /**
     * One virtual clock per test instance, and time passes on it only through advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void resetClock() {
        // Removes the scheduler hook so that later tests get RxJava's normal schedulers.
        RxJavaPlugins.reset();
    }

    @Test
    public void pollShowsTheNewTaskWhichIsAccepted() {
        ServiceController<TaskRefreshService> service = pollUntilTheTaskShows();
        Dialog tasks = latestDialog();
        tasks.findViewById(R.id.btn_confirm).performClick();
        // Accepting moves special task 2101 to TO_BE_SERVICED on the server.
        until("the task to be serviced at the server", () -> "TO_BE_SERVICED".equals(special(2101).get("serviceStateCode")));

        // One more 30-second tick makes the service poll again, and the dialog must then be closed
        // rather than shown again for the accepted task.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        settle();
        assertFalse("the accepted task closes the dialog and is not pushed again", tasks.isShowing());
        service.destroy();
    }

    @Test
    public void cancellingARefusalKeepsTheTaskList() {
        ServiceController<TaskRefreshService> service = pollUntilTheTaskShows();
        Dialog tasks = latestDialog();
        tasks.findViewById(R.id.btn_refuse).performClick();
        Dialog reason = latestDialog();
        // Cancelling the reason dialog leaves the task as it was: the list dialog stays open and
        // the state remains TO_BE_RECEIVED.
        reason.findViewById(R.id.btn_cancel).performClick();
        settle();
        assertFalse(reason.isShowing());
        assertTrue("the task list stays open", tasks.isShowing());
        assertEquals("TO_BE_RECEIVED", special(2101).get("serviceStateCode"));
        service.destroy();
    }

    private Map<String, Object> special(long id) {
        return record("quality_special_tasks", "dispatchId", id);
    }

    /** Logs in and starts the service; the poll is set up on a background thread, so the clock moves on until it has ticked. */
    private ServiceController<TaskRefreshService> pollUntilTheTaskShows() {
        serviceLogin();
        // The hook must be in place before the service is created, so that its interval runs on
        // the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ServiceController<TaskRefreshService> service = Robolectric.buildService(TaskRefreshService.class).create();
        // Each check advances the clock by 30 seconds, and the wait ends when the latest dialog is
        // showing and contains 轮椅旅客服务.
        until("the poll to tick", () -> {
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            return latestDialog() != null && latestDialog().isShowing()
                    && withText(latestDialog().getWindow().getDecorView(), "轮椅旅客服务") != null;
        });
        return service;
    }
}
