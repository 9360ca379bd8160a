/*
 * Tests voice and video calls and conferences under Robolectric, using ImScreens' login and view
 * helpers. Time is moved forward by idling the main looper, not by sleeping. loginWithCalls logs
 * in, then creates CallService from the service intent the login started and keeps its controller
 * so that stopCalls can destroy it. started builds the screen the app launched from its own
 * intent. Each test then clicks, idles for fixed spans so the call engine's posted steps run, and
 * reads labels and the state of JMVoIPToolkit's SIP call manager.
 */
package com.galvera.module_gzbinstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvera.module_gzbinstant.function.ui.activity.BookUserDetailActivity;
import com.galvera.module_gzbinstant.function.ui.activity.CallActivity;
import com.galvera.module_gzbinstant.function.ui.activity.ChatActivity;
import com.galvera.module_gzbinstant.function.ui.activity.ConfControlActivity;
import com.galvera.module_gzbinstant.function.ui.activity.ConfIncomingCallActivity;
import com.galvera.module_gzbinstant.function.ui.service.CallService;
import com.galvera.stubs.im.ImEngine;
import com.jm.voiptoolkit.JMVoIPToolkit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImCallTest extends ImScreens {
    /**
     * Controller of the CallService created in loginWithCalls; it stays null in any test that
     * never calls it, hence the null check in stopCalls.
     */
    private ServiceController<CallService> calls;

    /**
     * Runs after each test and ends the service's lifecycle through its controller, so a service
     * started by one test does not outlive it.
     */
    @After
    public void stopCalls() {
        if (calls != null) {
            calls.destroy();
        }
    }

    /**
     * Advances the main looper's clock by the given milliseconds and runs every task falling due
     * in that span, so a delay such as the 3000 ms before a call connects passes at once.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Logs in; the toolkit handler starts the call service (once a process: then this phone starts it). */
    private void loginWithCalls(String account) {
        login(account);
        // The login is expected to have started CallService through the application. Its intent is
        // taken from the shadow and passed to buildService, so create and startCommand (flags 0,
        // startId 1) run as the system would run them.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        calls = Robolectric.buildService(CallService.class, service).create().startCommand(0, 1);
        // 500 ms lets the work the service posts on start run before any call is placed.
        wait(500);
    }

    /** The first screen the app started since the last look, set up (later ones are dropped). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T started(Class<T> type) {
        // Empties the queue of started-activity intents. Each pass overwrites first, so it ends
        // holding the last intent queued, and the next call sees only newer starts. An empty queue
        // leaves first null and the assertNotNull fails.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        Intent first = intent;
        while (intent != null) {
            first = intent;
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(type.getSimpleName() + " started", first);
        assertEquals(type.getName(), first.getComponent().getClassName());
        // The screen is built from the app's own intent, so it gets the extras the app set; 100 ms
        // of idling lets work posted during setup finish.
        T screen = Robolectric.buildActivity(type, first).setup().visible().get();
        wait(100);
        return screen;
    }

    @Test
    public void callAContactAndAnswerACall() {
        loginWithCalls("13800000002");
        // The contact card is opened for u10004 through its "sender" extra; its video button is
        // what starts CallActivity.
        Intent card = new Intent(RuntimeEnvironment.getApplication(), BookUserDetailActivity.class).putExtra("sender", "u10004@im.example");
        BookUserDetailActivity zhang = Robolectric.buildActivity(BookUserDetailActivity.class, card).setup().get();
        wait(500);
        zhang.findViewById(R.id.ll_call_video).performClick();
        wait(300);
        CallActivity out = started(CallActivity.class);
        assertEquals("张伟", text(out, R.id.tv_name));
        assertEquals("取消", text(out, R.id.tv_hangup));
        // After 3000 ms of looper time the outgoing call is expected to be connected (通话中), while
        // before that the hangup label offers cancel.
        wait(3000);
        assertEquals("通话中", text(out, R.id.textStatus));
        // Mute and speaker are toggles: after one click each label offers the reverse action.
        // Speaker mode is also checked in the SIP call manager, not only on screen.
        out.findViewById(R.id.ll_mute).performClick();
        assertEquals("解除静音", text(out, R.id.tv_mute));
        out.findViewById(R.id.ll_speaker).performClick();
        assertEquals("取消外放", text(out, R.id.tv_speaker));
        assertTrue(JMVoIPToolkit.instance().getSipCallManager().isSpeakerMode());
        out.findViewById(R.id.ll_hangup).performClick();
        wait(300);
        // Hanging up finishes the activity; isFinishing is checked because Robolectric does not
        // destroy the activity by itself.
        assertTrue("hung up", out.isFinishing());

        // ImEngine injects an incoming call from extension 8005. For it the answer button shows
        // and the hangup label offers reject until the call is answered.
        ImEngine.get().incomingCall("8005", null);
        wait(500);
        CallActivity in = started(CallActivity.class);
        assertEquals(View.VISIBLE, in.findViewById(R.id.ll_answer).getVisibility());
        assertEquals("拒绝", text(in, R.id.tv_hangup));
        in.findViewById(R.id.ll_answer).performClick();
        wait(300);
        assertEquals("通话中", text(in, R.id.textStatus));
        in.findViewById(R.id.ll_hangup).performClick();
        wait(300);
        assertTrue(in.isFinishing());
    }

    /** A phone with no camera: the local video of a call is not sent, and the call goes on and hangs up. */
    @Test
    public void localVideoOnAPhoneWithoutACamera() {
        loginWithCalls("13800000002");
        Intent card = new Intent(RuntimeEnvironment.getApplication(), BookUserDetailActivity.class).putExtra("sender", "u10004@im.example");
        Robolectric.buildActivity(BookUserDetailActivity.class, card).setup().get().findViewById(R.id.ll_call_video).performClick();
        wait(300);
        CallActivity out = started(CallActivity.class);
        wait(3000);
        assertEquals("通话中", text(out, R.id.textStatus));
        // Local video is switched on with no camera present; the call manager must report no local
        // video being sent while the call stays up.
        out.findViewById(R.id.buttonLocalVideo).performClick();
        assertFalse(JMVoIPToolkit.instance().getSipCallManager().isLocalVideoSending());
        out.findViewById(R.id.ll_hangup).performClick();
        wait(300);
        assertTrue("hung up", out.isFinishing());
    }

    /** A conference from a group rings the chairman; answered, its console lists the members with their roles. */
    @Test
    public void conferenceFromAGroupAndMemberRoles() {
        loginWithCalls("13800000002");
        // Opens the group chat as a group (type 1) with its conference jid. Its title-bar button
        // starts a conference, which first rings the logged-in user as chairman.
        Intent group = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("jid", "g1001@conference.im.example").putExtra("title", "地服值班群").putExtra("type", 1);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, group).setup().get();
        wait(500);
        chat.findViewById(R.id.ll_right_title).performClick();
        wait(500);
        ConfIncomingCallActivity ringing = started(ConfIncomingCallActivity.class);
        assertEquals("李娜的会议", text(ringing, R.id.textTitle));
        ringing.findViewById(R.id.btnAnswerCall).performClick();
        ConfControlActivity console = started(ConfControlActivity.class);
        // 2500 ms lets the members settle: three rows, the chairman, a joined member and a member
        // who has left.
        wait(2500);
        RecyclerView members = console.findViewById(R.id.memberList);
        assertEquals(3, members.getAdapter().getItemCount());
        View chairman = row(members, 0);
        View zhang = row(members, 1);
        assertEquals("李娜(8002)[主席]", text(chairman, R.id.name));
        assertEquals("已入会", text(zhang, R.id.status));
        assertEquals("张伟(8004)[成员]", text(zhang, R.id.name));

        // muting keeps the chairman a chairman and a member a member; unmuting lets them speak
        chairman.findViewById(R.id.mute).performClick();
        zhang.findViewById(R.id.mute).performClick();
        wait(100);
        // Rows are fetched again after the clicks because the adapter rebinds them, and View
        // references taken earlier may hold stale text.
        chairman = row(members, 0);
        zhang = row(members, 1);
        assertEquals("发言", text(chairman, R.id.mute));
        assertEquals("李娜(8002)[主席]", text(chairman, R.id.name));
        assertEquals("发言", text(zhang, R.id.mute));
        assertEquals("张伟(8004)[成员]", text(zhang, R.id.name));
        // A second click on the member's mute button unmutes: the label returns to 静音.
        zhang.findViewById(R.id.mute).performClick();
        wait(100);
        assertEquals("静音", text(row(members, 1), R.id.mute));

        // a member hung up is called again
        row(members, 2).findViewById(R.id.call).performClick();
        // Row 2 is the member who left, so its call button is offered; the second click on it
        // dials the member again and the status becomes calling.
        wait(100);
        assertEquals("已挂断(原因：已退出)", text(row(members, 2), R.id.status));
        assertEquals("呼叫", text(row(members, 2), R.id.call));
        row(members, 2).findViewById(R.id.call).performClick();
        wait(100);
        assertEquals("呼叫中", text(row(members, 2), R.id.status));

        // finish ends the conference and closes its console.
        console.findViewById(R.id.finish).performClick();
        wait(300);
        assertTrue("the conference ends", console.isFinishing());
    }
}
