/*
 * Tests the chat with a human customer-service agent from start to end. Each test opens the screen
 * the way a router link does and takes the ChatService it starts. It then polls the session
 * server's records (cs_agents, cs_sessions, im_accounts) or the shared preferences until an agent
 * is assigned or the guest is queued. The static screen controller and a one-slot service array
 * carry the activity and the service from openWithItsService to endService. Each test calls
 * endService last: it answers the back dialog, checks that the service was stopped, and destroys
 * both. In between, the tests check message rows, the draft box, file messages, which agent was
 * chosen, and the queue.
 */
package com.galvera.module_gzbinstant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libfilepicker.filter.entity.NormalFile;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.module_friendcircle.StaffSession;
import com.galvera.module_gzbinstant.function.bean.MessageMultiEntity;
import com.galvera.module_gzbinstant.function.ui.activity.ChatACSActivity;
import com.galvera.module_gzbinstant.function.ui.service.ChatService;
import com.galvera.module_msgnotify.AppSession;
import com.galvera.stubs.im.ImEngine;
import com.galvera.testing.Wait;
import com.jm.toolkit.manager.message.entity.FileMessage;
import com.jm.toolkit.manager.message.entity.TextMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Chat with a human customer-service agent (人工客服): the guest account, the queue, the agent, the end. */
@RunWith(RobolectricTestRunner.class)
public class ImCustomerServiceTest {
    /**
     * A per-test session whose server records the tests read and edit directly, including before
     * the screen opens.
     */
    @Rule
    public final StaffSession session = new StaffSession();
    /**
     * Static so that endService can destroy the screen's controller. Each openWithItsService call
     * overwrites it, so only the latest screen is tracked.
     */
    private static ActivityController<ChatACSActivity> screen;

    private Map<String, Object> agent() {
        // The first agent record, returned as the live map. The tests put status and serving into
        // it to set up busy agents.
        return session.server.records("cs_agents").get(0);
    }

    /** The customer-service chat as the robot screen's link opens it, with the service it starts. */
    private static ChatACSActivity openWithItsService(ServiceController<?>[] service) {
        // A bare activity stands in as the launching screen. The route's started intent is then
        // taken from its shadow.
        Activity robot = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/chatacs/GZBChatMain").navigation(robot);
        // visible() attaches the window, so the screen's views can be clicked and laid out.
        screen = Robolectric.buildActivity(ChatACSActivity.class, shadowOf(robot).getNextStartedActivity()).setup().visible();
        ChatACSActivity acs = screen.get();
        // Runs the pending work so that the screen's service start is recorded on the application.
        AppSession.idle();
        Intent started;
        // Other services may start before ChatService. The loop discards started-service intents
        // until it reaches ChatService's.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!ChatService.class.getName().equals(started.getComponent().getClassName()));
        // Only create() runs on the service. The array slot hands this controller back next to the
        // returned activity.
        service[0] = Robolectric.buildService(ChatService.class, started).create();
        return acs;
    }

    private static boolean waiting(ChatACSActivity acs) {
        // While the personnel panel is visible, the traveller is still waiting for an agent.
        return acs.findViewById(R.id.ll_acs_personel).getVisibility() == View.VISIBLE;
    }

    /** Goes back and answers the question with 取消 (end the service). */
    private static void endService(ChatACSActivity acs, String question, ServiceController<?> service) {
        // The back button raises a dialog. Its question differs between a connected chat and a
        // queued one, and each caller passes the one it expects.
        acs.findViewById(R.id.ll_left_title).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        // The negative button, 取消, ends the service instead of keeping the connection or the place
        // in the queue.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppSession.idle();
        // the screen stopped its service
        assertEquals(ChatService.class.getName(), shadowOf(acs).getNextStoppedService().getComponent().getClassName());
        // Destroys the service and then the screen. The final idle lets their teardown run, and
        // the later polls of the server records depend on that.
        service.destroy();
        screen.destroy();
        AppSession.idle();
    }

    @Test
    public void aFreeAgentTakesTheTravellerAndIsFreedAtTheEnd() {
        // A one-slot array, used as an out parameter for the service controller.
        ServiceController<?>[] service = new ServiceController<?>[1];
        ChatACSActivity acs = openWithItsService(service);
        // the guest IM account is logged in, the agent assigned: the input bar replaces the waiting panel
        Wait.until("an agent answers", () -> !waiting(acs));
        // The first agent's serving field now holds the guest account's id.
        assertEquals("guest601", agent().get("serving"));
        // The first session record has a non-null heartbeat field.
        assertEquals("the heartbeat keeps the guest account", true, session.server.records("cs_sessions").get(0).get("heartbeat") != null);

        // The row count is taken before the agent's message is injected.
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) acs.findViewById(R.id.recycle_view)).getAdapter()).getData();
        int before = rows.size();
        // Injects a message from the agent's jid to the guest's jid, as if it came from the IM
        // server.
        ImEngine.get().peerSends("u501@im.example", "u601@im.example", "您好，请问有什么可以帮您");
        AppSession.idle();
        // The adapter's data is read again after idle, so the appended row is seen.
        rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) acs.findViewById(R.id.recycle_view)).getAdapter()).getData();
        assertEquals("the agent's answer shows", before + 1, rows.size());
        // The new row sits at the old count and carries a text message with the agent's words.
        assertEquals("您好，请问有什么可以帮您", ((TextMessage) ((MessageMultiEntity) rows.get(before)).getBaseMessage()).getContent());

        endService(acs, "是否要继续保持连接呢？", service[0]);
        // The agent is freed through asynchronous work, so the test polls. Afterwards the session
        // table must be empty too.
        Wait.until("the agent is free", () -> agent().get("serving") == null);
        assertEquals(0, session.server.records("cs_sessions").size());
    }

    /** Sends roster.txt from the phone as the 文件 button and its picker do. */
    private static void sendFile(ChatACSActivity acs) {
        acs.findViewById(R.id.rl_file).performClick();
        // Builds the file entry that the file picker would return, with its size taken from the
        // file on disk.
        NormalFile roster = new NormalFile();
        roster.setPath(new File("stubs/phone/storage/Download/roster.txt").getAbsolutePath());
        roster.setSize(new File(roster.getPath()).length());
        // Answers the picker activity that the file button started, with a one-element list under
        // the "ResultPickFILE" extra.
        shadowOf(acs).receiveResult(shadowOf(acs).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("ResultPickFILE", new ArrayList<>(Collections.singletonList(roster))));
        AppSession.idle();
    }

    @Test
    public void aDraftOutlastsASentFileAndASentTextLeavesTheBox() {
        ServiceController<?>[] service = new ServiceController<?>[1];
        ChatACSActivity acs = openWithItsService(service);
        Wait.until("an agent answers", () -> !waiting(acs));
        EditText input = acs.findViewById(R.id.edt_input);
        input.setText("行李寄存在哪里");
        sendFile(acs);
        // Sending a file leaves the typed draft in the box.
        assertEquals("行李寄存在哪里", input.getText().toString());
        acs.findViewById(R.id.tv_send).performClick();
        AppSession.idle();
        // Sending text empties the box.
        assertEquals("", input.getText().toString());

        endService(acs, "是否要继续保持连接呢？", service[0]);
    }

    @Test
    public void aSentFileShowsAsAFile() {
        ServiceController<?>[] service = new ServiceController<?>[1];
        ChatACSActivity acs = openWithItsService(service);
        Wait.until("an agent answers", () -> !waiting(acs));
        sendFile(acs);
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) acs.findViewById(R.id.recycle_view)).getAdapter()).getData();
        // The last row's base message class is exactly FileMessage.
        assertEquals(FileMessage.class, ((MessageMultiEntity) rows.get(rows.size() - 1)).getBaseMessage().getClass());

        endService(acs, "是否要继续保持连接呢？", service[0]);
    }

    @Test
    public void theTravellerIsConnectedToTheAgentAssignedNotTheFirst() {
        // Makes the first agent busy (status 2, serving someone else) so that it cannot be the one
        // assigned.
        agent().put("status", 2);
        agent().put("serving", "another");
        // Copies the first agent into a second record with id 2, a free status of 1 and no one
        // served.
        Map<String, Object> wang = new java.util.LinkedHashMap<>(agent());
        wang.put("id", 2);
        wang.put("username", "kefu6303");
        wang.put("realname", "客服王芳");
        wang.put("phone", "6303");
        wang.put("status", 1);
        wang.put("serving", null);
        session.server.records("cs_agents").add(wang);
        // The second agent's IM account is copied from the first agent's record and given its own
        // jid, name and numbers.
        Map<String, Object> account = new java.util.LinkedHashMap<>(session.find("im_accounts", "account", "kefu6302"));
        account.put("jid", "u502@im.example");
        account.put("name", "客服王芳");
        account.put("mobile", "6303");
        account.put("sipAccount", "6303");
        account.put("account", "kefu6303");
        session.server.records("im_accounts").add(account);

        ServiceController<?>[] service = new ServiceController<?>[1];
        ChatACSActivity acs = openWithItsService(service);
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), "Apses");
        // Polls the "Apses" preferences until gzb_acs_id is no longer empty, which means the
        // assigned agent's IM account has been looked up.
        Wait.until("the agent's IM account is looked up", () -> !"".equals(prefs.getSharedPreference("gzb_acs_id", "")));
        assertEquals("guest601", wang.get("serving"));
        // The stored jid is the second agent's, not that of the first record.
        assertEquals("the chat goes to the agent assigned", "u502@im.example", prefs.getSharedPreference("gzb_acs_id", ""));

        endService(acs, "是否要继续保持连接呢？", service[0]);
    }

    @Test
    public void whileTheAgentIsBusyTheTravellerQueues() {
        // The only agent is busy, so no one can be assigned.
        agent().put("status", 2);
        agent().put("serving", "another");
        ServiceController<?>[] service = new ServiceController<?>[1];
        ChatACSActivity acs = openWithItsService(service);
        // Waits until exactly one session is held and the guest username has been stored.
        Wait.until("the guest account is held", () -> session.server.records("cs_sessions").size() == 1
                && !"".equals(SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), "Apses")
                        .getSharedPreference("gzb_acs_travel_username", "")));
        // Runs the pending UI work before reading the waiting panel.
        AppSession.idle();
        assertEquals("no agent: the traveller waits", true, waiting(acs));

        // A queued traveller is asked about staying in the queue rather than keeping the
        // connection.
        endService(acs, "是否要继续排队呢？", service[0]);
        Wait.until("the guest account is given back", () -> session.server.records("cs_sessions").isEmpty());
        // Leaving the queue does not change what the busy agent is serving.
        assertEquals("another", agent().get("serving"));
    }
}

