/*
 * Checks how the common observer handles HTTP failures: a 403 response opens a SampleDialog and is
 * never passed to the subclass's onError, while a 500 response reaches onError once and opens no
 * dialog. Before each test, an activity built by Robolectric is added to ViewManager, and
 * afterwards it is removed again. Teardown also dismisses whatever dialog is latest and idles the
 * main looper before the activity is removed.
 */
package com.galvera.libbase.base.rxhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.galvera.libbase.base.ViewManager;
import com.galvera.libbase.base.view.SampleDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * RxServiceCommonObserver:403 转为综合服务平台认证,不回调错误;其他错误回调 onError
 */
@RunWith(RobolectricTestRunner.class)
public class RxServiceCommonObserverTest {

    private AppCompatActivity activity;
    private final List<String> errors = new ArrayList<>();

    /**
     * The anonymous observer only records each error message in errors and ignores success, so the
     * assertions can count how often the error path reached the subclass.
     */
    private final RxServiceCommonObserver<String> observer = new RxServiceCommonObserver<String>() {
        @Override
        protected void onSuccess(String s) {
        }

        @Override
        protected void onError(String errorMsg) {
            errors.add(errorMsg);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewManager.getInstance().addActivity(activity);
    }

    @After
    public void tearDown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            dialog.dismiss();
            // Idling the main looper lets the queued dismiss work finish while the activity is
            // still registered with ViewManager.
            shadowOf(Looper.getMainLooper()).idle();
        }
        ViewManager.getInstance().removeActivity(activity);
    }

    @Test
    public void forbiddenAsksForServiceAuthWithoutErrorCallback() {
        // The failure is built by RxCommonObserverTest's httpError helper; the JSON body repeats
        // the status as its code field.
        observer.onError(RxCommonObserverTest.httpError(403, "{\"code\":403,\"message\":\"forbidden\"}"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SampleDialog);
        assertTrue(dialog.isShowing());
        // An empty list shows that the 403 path ended at the dialog and never called onError.
        assertTrue(errors.isEmpty());
    }

    @Test
    public void otherErrorsReachOnError() {
        observer.onError(RxCommonObserverTest.httpError(500, "{\"code\":500,\"message\":\"busy\"}"));

        // For a 500 the latest dialog stays null, so the dialog is tied to 403 only.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, errors.size());
    }
}
