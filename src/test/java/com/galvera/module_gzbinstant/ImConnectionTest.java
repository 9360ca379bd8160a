package com.galvera.module_gzbinstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.os.Looper;

import com.galvera.module_gzbinstant.function.ui.activity.GzbLoginActivity;
import com.galvera.module_gzbinstant.function.ui.service.ToolkitHandler;
import com.galvera.stubs.server.ApsesServer;
import com.jm.toolkit.JMToolkit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The IM connection kept by ToolkitHandler: the heartbeat, kick-out codes and reconnecting. */
@RunWith(RobolectricTestRunner.class)
public class ImConnectionTest {
    private ApsesServer server;

    @Before
    public void startServer() {
        server = ApsesServer.start();
        System.setProperty("apses.server", server.url());
        // as at a phone's app start: the process lifecycle ToolkitHandler observes (once a process)
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState() == Lifecycle.State.INITIALIZED) {
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.galvera.apses.lifecycle-trojan");
        }
        // and no handler left from an earlier test: the login sets it up and it sees the app started
        ToolkitHandler.instance().onLogout();
    }

    @After
    public void stopServer() {
        System.clearProperty("apses.server");
        server.stop();
    }

    /** One heartbeat period (ToolkitHandler keeps the IM alive every 180 s). */
    private static void nextHeartbeat() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
    }

    private static boolean connected() {
        return JMToolkit.instance().getLoginManager().isConnected();
    }

    static void login(String account) {
        GzbLoginActivity login = Robolectric.buildActivity(GzbLoginActivity.class).setup().get();
        ImScreens.submitLogin(login, account, "Aa123456");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLoginElsewhereOrADeletedAccountKicksOut() throws Exception {
        login("13800000002");
        assertTrue(connected());
        nextHeartbeat();
        assertTrue("the heartbeat keeps the session", connected());

        // the same account logs in on another phone: the next heartbeat is refused (CONFLICT)
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/im/login")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"account\":\"13800000002\",\"password\":\"Aa123456\"}"))
                .build()).execute()) {
            assertEquals(200, r.code());
        }
        nextHeartbeat();
        assertFalse(connected());
        assertEquals("已被踢下线", ShadowToast.getTextOfLatestToast());
        nextHeartbeat();
        assertFalse("a kicked-out session stays out", connected());

        // logged in again, the account is deleted at the server (ACCOUNT_DELETED, with its message)
        login("13800000002");
        assertTrue(connected());
        server.records("im_accounts").removeIf(a -> "13800000002".equals(a.get("account")));
        nextHeartbeat();
        assertFalse(connected());
        assertEquals("已被踢下线:用户已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLostServerIsReconnectedWithoutAKickOut() throws Exception {
        login("13800000004");
        int port = Integer.parseInt(server.url().substring(server.url().lastIndexOf(':') + 1));
        server.stop();
        nextHeartbeat();
        assertFalse(connected());
        assertFalse("a network error is no kick-out", ShadowToast.showedToast("已被踢下线"));

        server = ApsesServer.start(port);
        nextHeartbeat();
        assertTrue("auto-reconnect logs in again", connected());
    }
}
