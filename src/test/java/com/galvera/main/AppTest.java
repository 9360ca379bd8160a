package com.galvera.main;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.ServiceDialogUtils;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.libutils.common.GsonUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.main.ui.activity.LoginActivity;
import com.galvera.testing.StandInServer;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Helper for the screen tests: a fresh phone (prefs cleared, guide and agreement behind it) with the
 * server stand-in running, ARouter bound to this test's Application, and the moves a user makes.
 */
public abstract class AppTest {
    @Rule
    public final StandInServer server = new StandInServer("ApsesSet", "Apses", "Apses_service");
    protected Application app;

    @Before
    public void startPhone() {
        app = RuntimeEnvironment.getApplication();
        prefs("ApsesSet").put("isShowSplash", false);
        prefs("ApsesSet").put("agreeNoteFirst", true);
        // a new phone has no 综合服务平台 question pending from an earlier test of this sandbox
        ReflectionHelpers.setField(ServiceDialogUtils.getInstance(), "sampleDialog", null);
    }

    protected SharedPreferencesHelper prefs(String name) {
        return SharedPreferencesHelper.getInstance(app, name);
    }

    /** The back end's record of a user. */
    protected Map<String, Object> user(String phone) {
        for (Map<String, Object> u : server.records("users")) {
            if (phone.equals(u.get("phone"))) {
                return u;
            }
        }
        return null;
    }

    /** The user's unread messages at the server stand-in (the seed data may hold some). */
    protected long unread(String userId) {
        return server.records("messages").stream()
                .filter(m -> userId.equals(String.valueOf(m.get("userId"))) && "0".equals(String.valueOf(m.get("isRead")))).count();
    }

    /** Logged in as the login screen leaves it. */
    protected UserDtoFromGateWay loginAs(String phone) {
        UserDtoFromGateWay user = GsonUtils.getObject(GsonUtils.formateObjectToJson(user(phone)), UserDtoFromGateWay.class);
        OperateUserInfoSPUtil.operateUserInfo(user);
        OperateUserInfoSPUtil.saveUserInfo(user);
        prefs("Apses").put("source", user.getUserType().contains("员工") ? "staff" : "traveller");
        return user;
    }

    /** The login screen, opened by its route. */
    protected LoginActivity loginScreen() throws InterruptedException {
        ARouter.getInstance().build(RouteConstant.Login_main).navigation();
        return opened(LoginActivity.class);
    }

    /** Logged in through the login screen (with the server's session), which then finishes. */
    protected void signIn(String phone, String password) throws InterruptedException {
        LoginActivity login = loginScreen();
        type(login, R.id.et_login_job_no, phone);
        type(login, R.id.et_login_password, password);
        tap(login, R.id.btn_login_login);
        until("the login screen to finish", login::isFinishing);
    }

    /** The newest screen started since the last call that is of that class, or null. */
    protected Intent started(Class<? extends Activity> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent found = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        return found;
    }

    /** Waits for that screen to be started and opens it. */
    protected <T extends Activity> T opened(Class<T> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        until(screen.getSimpleName() + " to start", () -> (next[0] = started(screen)) != null);
        return open(screen, next[0]);
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** The app takes one tap of a button a second (RxViewUtils): a user's pace. */
    protected static void pause() throws InterruptedException {
        Thread.sleep(1100);
    }

    protected static void tap(Activity screen, int id) {
        View v = screen.findViewById(id);
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
