package com.galvera.module_service_quality;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.module_service_quality.ui.custom.NewTaskDialog;
import com.galvera.testing.StandInServer;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * The server stand-in, a logged-in staff member (李娜, 13800000002) and the helpers the
 * service-quality tests share: open a route, wait for the server, find views and dialogs.
 */
public abstract class QualityTestBase {
    @Rule
    public final StandInServer server = new StandInServer("Apses", "Apses_service");

    @Before
    public void logIn() {
        SharedPreferencesHelper staff = SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), "Apses");
        staff.put("userId", 10002L);
        staff.put("phone", "13800000002");
    }

    /** Passes the service-platform login as the app does, from a screen of the app. */
    protected void serviceLogin() {
        StandInServer.serviceLogin(com.galvera.module_service_quality.ui.activity.ImageDetailActivity.class);
    }

    /** Opens an ARouter path from a screen and returns the intent it started. */
    protected Intent route(String path) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build(path).navigation(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(path + " opens a screen", next);
        shadowOf(from).getNextStartedActivityForResult(); // the same start, as ARouter makes it
        return next;
    }

    /** The screen started last; the older starts still queued (the app keeps one queue) are dropped. */
    protected static Intent lastStarted(Activity from) {
        Intent last = shadowOf(from).getNextStartedActivity();
        while (shadowOf(from).getNextStartedActivity() != null) {
            continue;
        }
        return last;
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        settle();
        return activity;
    }

    protected void settle() {
        until("the server to go quiet", () -> server.quiet(200));
        shadowOf(Looper.getMainLooper()).idle(); // the answers posted since the last turn
    }

    /** The stand-in's record in the collection whose key field holds the id. */
    protected Map<String, Object> record(String collection, String key, long id) {
        for (Map<String, Object> r : server.records(collection)) {
            if (((Number) r.get(key)).longValue() == id) {
                return r;
            }
        }
        throw new AssertionError("no " + key + " " + id + " in " + collection);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The prompt 新的保障任务，是否接受任务？ that a task page shows once its task has loaded. */
    protected static Dialog newTaskPrompt() {
        until("the new-task prompt", () -> latestDialog() instanceof NewTaskDialog && latestDialog().isShowing());
        return latestDialog();
    }

    /** Clicks the view or, as a finger would, the nearest clickable view around it. */
    protected static void tap(View view) {
        View v = view;
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
