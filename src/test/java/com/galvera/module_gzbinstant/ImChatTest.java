package com.galvera.module_gzbinstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galvera.libbase.base.constant.FragmentUtils;
import com.galvera.module_gzbinstant.function.ui.activity.ChatActivity;
import com.galvera.module_gzbinstant.function.ui.activity.GzbLoginActivity;
import com.galvera.stubs.im.ImEngine;
import com.galvera.stubs.server.ApsesServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImChatTest {
    private ApsesServer server;

    @Before
    public void startServer() {
        server = ApsesServer.start();
        System.setProperty("apses.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("apses.server");
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Logs in on the share screen and opens the chat with the first friend as the program does. */
    static ChatActivity openChat(String account) {
        GzbLoginActivity login = Robolectric.buildActivity(GzbLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_no)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("Aa123456");
        login.findViewById(R.id.btn_bottom).performClick();
        idle();
        RecyclerView friends = login.findViewById(R.id.recycler_view);
        friends.measure(0, 0);
        friends.layout(0, 0, 1000, 2000);
        friends.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent chat = shadowOf(login).getNextStartedActivity();
        assertNotNull("the friend row opens the chat route", chat);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().visible().get();
        idle();
        return activity;
    }

    @Test
    public void textsGoBothWaysWithUnreadCounts() {
        ChatActivity chat = openChat("13800000002");
        ((EditText) chat.findViewById(R.id.edt_input)).setText("航班延误，请到登机口");
        chat.findViewById(R.id.tv_send).performClick();
        idle();
        RecyclerView rows = chat.findViewById(R.id.recycle_view);
        assertEquals(1, rows.getAdapter().getItemCount());

        // the peer answers: it arrives in the open chat
        ImEngine.get().peerSends("u10004@im.example", "u10002@im.example", "收到");
        idle();
        assertEquals(2, rows.getAdapter().getItemCount());

        // another one, while the IM home lists the conversations
        ImEngine.get().peerSends("u10005@im.example", "u10002@im.example", "交班了吗");
        android.support.v4.app.Fragment home = FragmentUtils.getGzbInstantFragment();
        assertNotNull("the IM home route", home);
        org.robolectric.android.controller.ActivityController<android.support.v4.app.FragmentActivity> host =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        idle();
        RecyclerView list = home.getView().findViewById(R.id.rcl);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView unread = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_unread_count);
        assertEquals("1", unread.getText().toString());
    }
}
