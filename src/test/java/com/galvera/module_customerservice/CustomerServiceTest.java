/*
 * Drives CustomerServiceActivity under Robolectric while the AppSession rule keeps a user logged
 * in, and reads the chat straight from the IMAdapter list behind the recycle_view. Each ask types
 * a question, taps send, waits for the rows it adds and returns their types, so one test can check
 * which kind of row the screen built. The tests cover answers and their follow-up topics, answer
 * kinds chosen by markup, the history shown when the screen opens again, a held voice recording,
 * and the hotline dialog from the title bar.
 */
package com.galvera.module_customerservice;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;

import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.module_customerservice.function.adpater.IMAdapter;
import com.galvera.module_customerservice.function.bean.IMMessage;
import com.galvera.module_customerservice.function.ui.activity.CustomerServiceActivity;
import com.galvera.module_msgnotify.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The customer service robot: text and voice asks, the answer rows, the history, the hotline. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    @Rule
    public final AppSession session = new AppSession(10001, "13800000001");

    /**
     * Reads the adapter list twice, so it throws when the chat has no rows; call it only after an
     * ask has added one.
     */
    private static IMMessage last(CustomerServiceActivity chat) {
        return rows(chat).get(rows(chat).size() - 1);
    }

    /**
     * The cast assumes the list's adapter is an IMAdapter. getData hands back the list the adapter
     * shows, so each call sees rows added since the last one.
     */
    private static List<IMMessage> rows(CustomerServiceActivity chat) {
        return ((IMAdapter) ((RecyclerView) chat.findViewById(R.id.recycle_view)).getAdapter()).getData();
    }

    /** Asks a question and waits for the answer rows; answers their types after the asked row. */
    private static List<Integer> ask(CustomerServiceActivity chat, String question) {
        // The size is taken before typing, so only rows added by this question are returned.
        int before = rows(chat).size();
        ((EditText) chat.findViewById(R.id.edt_input)).setText(question);
        chat.findViewById(R.id.btn_send).performClick();
        // Waits for at least two new rows, the asked row and the first answer row. Any further
        // rows already present are returned as well. Example: with 3 rows before, a plain answer
        // gives rows 3 and 4, typed [0, 1].
        until("the answer shows", () -> rows(chat).size() >= before + 2);
        List<Integer> types = new ArrayList<>();
        for (IMMessage m : rows(chat).subList(before, rows(chat).size())) {
            types.add(m.getType());
        }
        return types;
    }

    @Test
    public void askKnownAndUnknownQuestionsKeptInTheHistory() {
        CustomerServiceActivity chat = AppSession.open(RouteConstant.CostomerServiceMain, CustomerServiceActivity.class);
        int before = rows(chat).size();
        // Type 0 is the asked row and 1 a text answer; the answer row is then the last row.
        assertEquals(List.of(0, 1), ask(chat, "行李能带多少"));
        IMMessage answer = last(chat);
        assertTrue(answer.getMsg().contains("20 公斤"));
        // The follow-up topics are one string, each topic ending in a semicolon, the last one
        // included.
        assertEquals("行李托运规定;随身行李尺寸;", answer.getQuestions());
        assertEquals(List.of(0, 1), ask(chat, "你会唱歌吗"));
        assertTrue(last(chat).getMsg().startsWith("抱歉，小青暂时无法回答"));

        // Opening a second screen must show the history: two asks added four rows, so the first
        // question sits at index before.
        CustomerServiceActivity again = AppSession.open(RouteConstant.CostomerServiceMain, CustomerServiceActivity.class);
        until("the history shows", () -> rows(again).size() == before + 4);
        assertEquals("行李能带多少", rows(again).get(before).getMsg());
    }

    @Test
    public void answerRowsAreParsedByTheirMarkup() {
        CustomerServiceActivity chat = AppSession.open(RouteConstant.CostomerServiceMain, CustomerServiceActivity.class);
        // The answer's markup picks the row type: 6 is a link whose message is the bare address,
        // and 8 is a picture form.
        assertEquals("a link", List.of(0, 6), ask(chat, "怎么值机"));
        assertEquals("https://checkin.example/h5/index.html", last(chat).getMsg());
        assertEquals("a picture form", List.of(0, 8), ask(chat, "停车场在哪"));
        assertEquals("plain text", List.of(0, 1), ask(chat, "钱包丢了"));
    }

    @Test
    public void askByVoiceThenTheHotline() {
        CustomerServiceActivity chat = AppSession.open(RouteConstant.CostomerServiceMain, CustomerServiceActivity.class);
        // Idling lets the history load first, so before counts it and the wait below counts only
        // the voice rows.
        AppSession.idle(); // the history shows
        int before = rows(chat).size();
        android.view.View recorder = chat.findViewById(R.id.id_recorder_button);
        long t = SystemClock.uptimeMillis();
        // A press and a release 1500 ms apart hold the recorder down like a finger would; both
        // events use the current uptime as their down time.
        recorder.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        recorder.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 0, 0, 0));
        until("the voice answer shows", () -> rows(chat).size() == before + 2);
        // Type 2 is the user's recording row, which comes before the answer.
        assertEquals("my recording, then the answer", 2, rows(chat).get(before).getType());
        assertTrue(last(chat).getMsg().contains("语音"));
        // Sending the voice adds one record to the server's "space" list.
        assertEquals("the recording is kept", 1, session.server.records("space").size());

        // Clearing the dialog shadows keeps a dialog from earlier steps from passing the wait
        // below.
        ShadowDialog.reset();
        chat.findViewById(com.galvera.libbase.R.id.ll_right_title2).performClick();
        // Waits for an AlertDialog whose message begins with the dial question; String.valueOf
        // turns a missing message into text, so the check does not throw.
        until("the call dialog shows", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && String.valueOf(Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()).startsWith("是否拨打"));
        assertEquals("是否拨打：0532-96569", Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
}
