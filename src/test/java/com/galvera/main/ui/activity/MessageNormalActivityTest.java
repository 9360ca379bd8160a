/*
 * Opens MessageNormalActivity with each push title and checks how the page reacts. The title picks
 * the button text and decides whether Back closes the page. The account messages (device disabled,
 * logged in elsewhere) send the user to login with auto-login turned off. The wipe message
 * finishes by itself once the server's erasure flag is reset. Every test starts logged in with
 * autoLogin set to true, so clearing it is visible.
 */
package com.galvera.main.ui.activity;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.galvera.main.AppTest;
import com.galvera.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The push message kinds, as RabitMQService opens MessageNormalActivity for them: the title decides
 * the button, and the device-disabled, logged-in-elsewhere and wipe messages act on the account and
 * the device.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageNormalActivityTest extends AppTest {

    @Before
    public void logIn() {
        loginAs("13800000002");
        // autoLogin starts as true so assertLoginOpened can tell that the page turned it off.
        prefs("Apses").put("autoLogin", true);
    }

    private MessageNormalActivity open(String title) {
        // MainActivity is set up first, so the message page opens over a home as it does when the
        // service starts it.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent(app, MessageNormalActivity.class)
                .putExtra("msgTitle", title).putExtra("item", "内容");
        return Robolectric.buildActivity(MessageNormalActivity.class, intent).setup().get();
    }

    private static String button(MessageNormalActivity page) {
        return ((TextView) page.findViewById(R.id.tv_btn)).getText().toString();
    }

    /**
     * Sends a full down and up pair, then idles the main looper so any work the key posts runs
     * before the caller checks isFinishing.
     */
    private static void pressBack(MessageNormalActivity page) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertLoginOpened() {
        assertNotNull(started(LoginActivity.class));
        // The default here is true, so a missing key also fails: the page must write false itself.
        assertFalse((Boolean) prefs("Apses").getSharedPreference("autoLogin", true));
    }

    @Test
    public void eachKindGetsItsButtonAndOnlyTheWipeCanBeLeftWithBack() {
        Map<String, String> buttons = new HashMap<>();
        buttons.put("当前设备已被禁用", "确定");
        buttons.put("当前账号已在其他设备登录", "重新登录");
        buttons.put("航班变更提醒", "知道了");
        // The HashMap gives no set order, so each title gets its own page and is checked on its
        // own.
        for (Map.Entry<String, String> kind : buttons.entrySet()) {
            MessageNormalActivity page = open(kind.getKey());
            assertEquals(kind.getValue(), button(page));
            pressBack(page);
            // For these three kinds Back is ignored, so the user must press the button.
            assertFalse(kind.getKey(), page.isFinishing());
        }
        MessageNormalActivity plain = open("航班变更提醒");
        plain.findViewById(R.id.rl_btn).performClick();
        assertTrue("知道了 closes it", plain.isFinishing());

        MessageNormalActivity wipe = open("擦除设备");
        pressBack(wipe);
        // The wipe page is the only kind that Back finishes.
        assertTrue(wipe.isFinishing());
    }

    @Test
    public void aDisabledDeviceLogsOutAtTheServerThenOpensLogin() throws Exception {
        // Seeds a session for user 10002, the logged-in user, so the test can see the page end it
        // at the server.
        Map<String, Object> session = new HashMap<>();
        session.put("userId", 10002);
        server.records("sessions").add(session);
        MessageNormalActivity page = open("当前设备已被禁用");
        page.findViewById(R.id.rl_btn).performClick();
        until("the page to finish", page::isFinishing);
        assertTrue("the session is gone", server.records("sessions").isEmpty());
        assertLoginOpened();
    }

    @Test
    public void loggedInElsewhereGoesBackToLogin() {
        MessageNormalActivity page = open("当前账号已在其他设备登录");
        page.findViewById(R.id.rl_btn).performClick();
        assertTrue(page.isFinishing());
        assertLoginOpened();
    }

    @Test
    public void aWipeResetsTheDevicesErasureAtTheServer() throws Exception {
        Map<String, Object> device = server.records("devices").get(0);
        // Marks the device for erasure at the server and stores deviceId 1 on the phone, so the
        // page knows which device to reset.
        device.put("erasure", 1);
        prefs("Apses").put("deviceId", 1);
        MessageNormalActivity page = open("擦除设备");
        // No tap is needed: opening the wipe page alone runs the reset and finishes it.
        until("the page to finish", page::isFinishing);
        assertEquals("擦除成功", ShadowToast.getTextOfLatestToast());
        // The erasure value goes through Number, so the check holds whether the server stores it
        // as an int or a long.
        assertEquals(0L, ((Number) device.get("erasure")).longValue());
    }
}
