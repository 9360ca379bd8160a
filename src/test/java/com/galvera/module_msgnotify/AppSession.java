package com.galvera.module_msgnotify;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.testing.StandInServer;
import com.google.gson.Gson;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

/**
 * The server stand-in and a logged-in user for one test (a rule), and the app's routes, for the tests of
 * messages, suggestions, lost and found and customer service.
 */
public final class AppSession extends ExternalResource {
    public final StandInServer server = new StandInServer("ApsesSet", "Apses");
    private final long userId;
    private final String username;

    public AppSession(long userId, String username) {
        this.userId = userId;
        this.username = username;
    }

    @Override
    protected void before() {
        server.before();
        OperateUserInfoSPUtil.saveUserInfo(new Gson().fromJson(
                "{\"userId\":" + userId + ",\"username\":\"" + username + "\",\"phone\":\"" + username + "\"}", UserDtoFromGateWay.class));
    }

    @Override
    protected void after() {
        server.after();
    }

    /** The screen a route opens, started as the app starts it. */
    public static <T extends Activity> T open(String path, Class<T> type) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build(path).navigation(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(path + " opens a screen", intent);
        return start(intent, type);
    }

    public static <T extends Activity> T start(Intent intent, Class<T> type) {
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
