/*
 * Tests how RxCommonObserver reacts to failed requests. A 403 clears the stored userId, finishes
 * the activity registered with ViewManager and opens login. A 500 whose message is
 * RxExceptionHandle.FORBIDDENMSG clears the user and opens login without finishing anything. Other
 * HTTP errors and network exceptions reach onError only and leave the user and the activity
 * untouched.
 */
package com.galvera.libbase.base.rxhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.ViewManager;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libutils.common.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * RxCommonObserver 对 403、登录异常的 500 与其他错误的处理
 */
@RunWith(RobolectricTestRunner.class)
public class RxCommonObserverTest {

    private Application app;
    private AppCompatActivity activity;
    private final List<String> errors = new ArrayList<>();

    /**
     * Concrete observer under test; onError records each message so the test can count and read
     * them.
     */
    private final RxCommonObserver<String> observer = new RxCommonObserver<String>() {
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
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Registered with ViewManager so the 403 path has an activity to finish.
        ViewManager.getInstance().addActivity(activity);
        // A stored userId of 42 shows whether an error cleared the user.
        prefs().put("userId", 42L);
    }

    @After
    public void tearDown() {
        // Removed again because ViewManager is a shared singleton.
        ViewManager.getInstance().removeActivity(activity);
    }

    @Test
    public void forbiddenClearsUserFinishesAllAndOpensLogin() {
        observer.onError(httpError(403, "{\"code\":403,\"message\":\"forbidden\"}"));

        assertEquals(0L, prefs().getSharedPreference("userId", 0L));
        assertTrue(activity.isFinishing());
        assertLoginOpened();
    }

    @Test
    public void serverErrorWithLoginMessageClearsUserWithoutFinishing() {
        // The message equals FORBIDDENMSG, which makes this 500 a login failure.
        observer.onError(httpError(500, "{\"code\":500,\"message\":\"" + RxExceptionHandle.FORBIDDENMSG + "\"}"));

        assertEquals(0L, prefs().getSharedPreference("userId", 0L));
        assertFalse(activity.isFinishing());
        assertLoginOpened();
    }

    @Test
    public void otherErrorsOnlyReachOnError() {
        observer.onError(httpError(500, "{\"code\":500,\"message\":\"服务器繁忙\"}"));
        observer.onError(httpError(404, "{\"code\":404,\"message\":\"not found\"}"));
        observer.onError(new SocketTimeoutException());

        assertEquals(3, errors.size());
        // The second error's message is the raw body of the 404 response.
        assertEquals("{\"code\":404,\"message\":\"not found\"}", errors.get(1));
        assertEquals(42L, prefs().getSharedPreference("userId", 0L));
        assertFalse(activity.isFinishing());
        // No activity was started, so login was not opened.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void assertLoginOpened() {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        Postcard login = ARouter.getInstance().build(RouteConstant.Login_main);
        LogisticsCenter.completion(login);
        assertEquals(login.getDestination().getName(), started.getComponent().getClassName());
        // refreshLoginType is 1 on both login paths; 0 would mean the extra is missing.
        assertEquals(1, started.getIntExtra("refreshLoginType", 0));
    }

    private SharedPreferencesHelper prefs() {
        return SharedPreferencesHelper.getInstance(app, "Apses");
    }

    /**
     * Builds the HttpException Retrofit raises for a non-2xx response, with the given code and a
     * JSON body.
     */
    static HttpException httpError(int code, String body) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body)));
    }
}
