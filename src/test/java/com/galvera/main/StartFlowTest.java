/*
 * Drives the app's start path through Robolectric activities, setting the "ApsesSet" flags that
 * steer it. isShowSplash decides whether the launcher goes to the guide or straight to
 * MainActivity, and agreeNoteFirst decides whether MainActivity shows the privacy agreement.
 * Helpers start SplashActivity, take the Intent it fires and build the next activity from it,
 * idling the main looper so posted work runs. Login tests open LoginActivity by its ARouter route,
 * type credentials and wait for either a started screen or a toast, while the StandInServer rule
 * answers the requests.
 */
package com.galvera.main;

import static com.galvera.testing.Views.withText;
import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.CommonTabLayout;
import com.galvera.libbase.base.LoginStateTool;
import com.galvera.libbase.base.bean.OperateAppSPUtil;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.main.ui.activity.EmployeeMainActivity;
import com.galvera.main.ui.activity.LoginActivity;
import com.galvera.main.ui.activity.MainActivity;
import com.galvera.main.ui.activity.SplashActivity;
import com.galvera.main.ui.activity.SplashGuide2Activity;
import com.galvera.main.ui.fragment.MineFragment;

import com.galvera.testing.StandInServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start path as a phone runs it: launcher SplashActivity, the first-run guide, then the
 * traveller home with its four tabs and the first-run privacy agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * The rule is given the two preference file names this class writes to.
     */
    @Rule
    public final StandInServer server = new StandInServer("ApsesSet", "Apses");

    /** Starts the launcher and returns the activity class it went on to. */
    private Intent startApp() {
        // setup() takes the splash through create and resume, so its start-up logic runs here.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the tasks due on the main looper, so a screen the splash starts from posted work is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the Intent it returns, so a second call would see the
        // next one.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash screen starts the next screen", next);
        return next;
    }

    /**
     * Writes one boolean flag into the named preference file before the activity under test reads
     * it.
     */
    private static void set(String prefs, String key, boolean value) {
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), prefs).put(key, value);
    }

    /**
     * Only for starts where the launcher goes to MainActivity; the assertion fails the test
     * otherwise.
     */
    private MainActivity startMain() {
        Intent next = startApp();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building MainActivity from the launcher's own Intent keeps any extras the splash put on
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * No flags are set, which is the first-run state in which the launcher goes to the guide.
     */
    @Test
    public void firstStartShowsTheGuideWhichOpensHomeOnce() {
        Intent next = startApp();
        assertEquals(SplashGuide2Activity.class.getName(), next.getComponent().getClassName());

        SplashGuide2Activity guide = Robolectric.buildActivity(SplashGuide2Activity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        View enter = guide.findViewById(R.id.btn_enter);
        // More than one page is needed so that reaching the last page is a real page change.
        assertTrue(pager.getAdapter().getCount() > 1);
        assertEquals("enter shows on the last page only", View.GONE, enter.getVisibility());
        // Paging to the last page is what makes the enter button visible.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, enter.getVisibility());

        enter.performClick();
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The guide clears isShowSplash, and that is why the next start below goes straight to
        // MainActivity.
        assertFalse("the guide is marked as shown", OperateAppSPUtil.getShowSplash());

        // the next start skips the guide
        assertEquals(MainActivity.class.getName(), startApp().getComponent().getClassName());
    }

    /**
     * isShowSplash false skips the guide, and agreeNoteFirst true keeps the agreement popup off
     * the tabs.
     */
    @Test
    public void laterStartShowsFourTabsThatSwitch() {
        set("ApsesSet", "isShowSplash", false);
        set("ApsesSet", "agreeNoteFirst", true);
        MainActivity main = startMain();

        CommonTabLayout tabs = main.findViewById(R.id.ctl_main_navagition);
        ViewPager pager = main.findViewById(R.id.vp);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"首页", "行程", "机场服务", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertNotNull(titles[i] + " shows", withText(tabs.getChildAt(i), titles[i]));
        }
        assertEquals(0, tabs.getCurrentTab());

        // The tab's child view is clicked as a user would, then the looper is idled so the pager's
        // page change and the fragment's view are in place.
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tabs.getCurrentTab());
        assertEquals(3, pager.getCurrentItem());
        // Finding MineFragment among the manager's fragments and checking that its view is shown
        // proves the content switched, not just the tab indicator.
        Fragment mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().orElse(null);
        assertNotNull("the mine tab shows MineFragment", mine);
        assertNotNull(mine.getView());
        assertTrue(mine.getView().isShown());

        // No idle is needed here: the tab and the pager change at once.
        tabs.getChildAt(2).performClick();
        assertEquals(2, tabs.getCurrentTab());
        assertEquals(2, pager.getCurrentItem());

        // the trip tab needs a login: the tab stays where it was
        tabs.getChildAt(1).performClick();
        assertEquals(2, tabs.getCurrentTab());
        assertEquals(2, pager.getCurrentItem());
    }

    /**
     * A saved login JSON and userId put a logged-in traveller with id 10001 in "Apses" before the
     * launcher starts.
     */
    @Test
    public void aLoggedInStartGoesHomeWhenTheUnreadCountFails() {
        set("ApsesSet", "isShowSplash", false);
        SharedPreferencesHelper apses = SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), "Apses");
        apses.put("apsesUserLoginInfo", "{\"userId\":10001,\"username\":\"13800000001\",\"userType\":\"旅客\"}");
        apses.put("userId", 10001L);
        // apses.server is pointed at port 1 on the loopback host so the unread-count call fails;
        // the splash must still move on.
        System.setProperty("apses.server", "http://127.0.0.1:1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // Polled with until rather than a single idle, since the hand-off comes only after the
        // request has failed.
        until("the splash screen to move on", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /**
     * Set by showAgreement so the agreement tests can check whether MainActivity finished.
     */
    private MainActivity main;

    /**
     * isShowSplash is false but agreeNoteFirst is left unset, the first-run state in which the
     * agreement shows.
     */
    private PopupWindow showAgreement() {
        set("ApsesSet", "isShowSplash", false);
        main = startMain();
        // Advances the looper clock 900 ms so that tasks due in that time run before the popup is
        // looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // Robolectric's shadow application records the latest PopupWindow shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the agreement popup shows on a first start", popup);
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void refusingTheAgreementFinishes() {
        PopupWindow popup = showAgreement();
        // Refusing dismisses the popup, finishes MainActivity and leaves the agree flag false.
        popup.getContentView().findViewById(com.galvera.libbase.R.id.btn_refuse).performClick();
        assertFalse(popup.isShowing());
        assertTrue(main.isFinishing());
        assertFalse(OperateAppSPUtil.getAgreeNoteFirst());
    }

    @Test
    public void agreeingSavesTheFlagAndStays() {
        PopupWindow popup = showAgreement();
        // Agreeing dismisses the popup, keeps the home screen open and stores the flag as true.
        popup.getContentView().findViewById(com.galvera.libbase.R.id.btn_agree).performClick();
        assertFalse(popup.isShowing());
        assertFalse(main.isFinishing());
        assertTrue(OperateAppSPUtil.getAgreeNoteFirst());
    }

    /**
     * Types the phone and password into a new login screen, taps login and lets the server answer
     * until the screen either starts another one (returned) or shows a message (null).
     */
    private Intent login(String phone, String password) throws InterruptedException {
        // A plain Activity serves as the caller of the ARouter route so the Intent it starts can
        // be read off its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build(RouteConstant.Login_main).navigation(from);
        Intent route = shadowOf(from).getNextStartedActivity();
        assertEquals("/login/main opens the login screen", LoginActivity.class.getName(), route.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, route).setup().get();
        ((EditText) login.findViewById(R.id.et_login_job_no)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        // Clears earlier toasts so a toast left by a previous login call cannot end this wait
        // early.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login_login).performClick();
        Intent[] next = new Intent[1];
        // Either a started screen or a new toast ends the wait; in the toast case next[0] stays
        // null, which is what the caller returns.
        until("the login screen to move on or say something",
                () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null || ShadowToast.getLatestToast() != null);
        return next[0];
    }

    @Test
    public void loginRoutesByUserType() throws Exception {
        set("ApsesSet", "isShowSplash", false);
        set("ApsesSet", "agreeNoteFirst", true);
        // A wrong password gives a toast, starts no screen and leaves no login state.
        assertNull("a wrong password stays on the login screen", login("13800000001", "wrong-pass1"));
        assertFalse(LoginStateTool.isLogined());

        Intent next = login("13800000001", "Aa123456");
        assertNotNull(next);
        assertEquals("a traveller goes to the traveller home", MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(LoginStateTool.isLogined());
        // The saved userId is the traveller's record id, 10001.
        assertEquals(10001L, OperateUserInfoSPUtil.getUserId());

        // A second login in the same test, with another account, is routed by its user type to
        // EmployeeMainActivity.
        next = login("13800000002", "Aa123456");
        assertNotNull(next);
        assertEquals("staff go to the staff home", EmployeeMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
