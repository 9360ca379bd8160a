/*
 * Tests the message list through the AppSession rule. Type rows are built from the server's
 * messages records, opening a type lists its messages, one of which is then opened, and a push
 * posted on EventBus refreshes the list. rows() flattens the list's data into type codes with "*"
 * for unread ones, so order and read state are checked with a single list comparison.
 */
package com.galvera.module_msgnotify;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libutils.event.RabitmqEvent;
import com.galvera.module_msgnotify.function.adapter.MsgFlightAdapter;
import com.galvera.module_msgnotify.function.adapter.MsgNoticeAdapter;
import com.galvera.module_msgnotify.function.bean.MsgDto;
import com.galvera.module_msgnotify.function.ui.activity.MsgChildDetailActivity;
import com.galvera.module_msgnotify.function.ui.activity.MsgListActivity;
import com.galvera.module_msgnotify.function.ui.activity.MsgListChildActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Messages: one row per type with its latest message and unread dot, a type's messages, a message. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * User 10001 is the session's user and matches the userId given to the messages the second
     * test adds.
     */
    @Rule
    public final AppSession session = new AppSession(10001, "13800000001");

    /**
     * An unread flight row becomes "FLIGHT_CHANGE_NOTICE*", and a read system row stays
     * "SYSTEM_CHANGE_NOTICE".
     */
    private static List<String> rows(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object o : ((MsgNoticeAdapter) ((SwipeMenuRecyclerView) list).getOriginAdapter()).getData()) {
            MsgDto m = (MsgDto) o;
            titles.add(m.getMsgType() + (m.getIsRead() == 0 ? "*" : ""));
        }
        return titles;
    }

    @Test
    public void typesThenMessagesThenOneMessageMarkedRead() {
        MsgListActivity screen = AppSession.open(RouteConstant.MsgListMain, MsgListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rcl);
        until("the types show", () -> list.getAdapter().getItemCount() == 3);
        // Three types in a fixed order, with the flight and journey types still unread.
        assertEquals("fixed order, unread marked", List.of("FLIGHT_CHANGE_NOTICE*", "SYSTEM_CHANGE_NOTICE", "JOURNEY_NOTICE*"), rows(list));
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_noread).getVisibility());
        assertEquals("您关注的航班 GA1234 登机口变更为 12 号", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());

        first.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Opening the flight type must pass the title "航班动态" to the child screen.
        assertEquals("航班动态", next.getStringExtra("title"));
        MsgListChildActivity child = AppSession.start(next, MsgListChildActivity.class);
        RecyclerView messages = child.findViewById(R.id.rcl);
        until("the type's messages show", () -> messages.getAdapter().getItemCount() == 2);
        // This type's messages must be shown with MsgFlightAdapter rows.
        assertTrue("航班动态 uses the flight rows", ((SwipeMenuRecyclerView) messages).getOriginAdapter() instanceof MsgFlightAdapter);
        // Opening the type must mark it read on the parent screen, which is still open: its row
        // loses the "*".
        until("the type is marked read and the list refreshed", () -> rows(list).get(0).equals("FLIGHT_CHANGE_NOTICE"));

        messages.getLayoutManager().findViewByPosition(0).performClick();
        MsgChildDetailActivity detail = AppSession.start(shadowOf(child).getNextStartedActivity(), MsgChildDetailActivity.class);
        assertEquals("航班变更提醒", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The record's send time must be displayed in the form "2024年05月01日 09:30:00".
        assertEquals("2024年05月01日 09:30:00", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void aPushMessageRefreshesTheListAndUnknownTypesSortBeforeOther() {
        MsgListActivity screen = AppSession.open(RouteConstant.MsgListMain, MsgListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rcl);
        until("the types show", () -> list.getAdapter().getItemCount() == 3);
        // Two unread types are added. DEVICE is added after OTHER_NOTICE yet must be listed before
        // it.
        for (String type : new String[]{"OTHER_NOTICE", "DEVICE"}) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", "10001");
            m.put("type", type);
            m.put("typeName", type);
            m.put("title", "新消息");
            m.put("content", "内容");
            m.put("isRead", "0");
            m.put("nowSendTime", "2024-05-02T08:00:00");
            session.server.records("messages").add(m);
        }
        // A copy of the second stored record with a later send time is added as the pushed
        // message.
        Map<String, Object> pushed = new LinkedHashMap<>(session.server.records("messages").get(1));
        pushed.remove("typeName"); // the push service keeps a message with its type's code only
        pushed.put("nowSendTime", "2024-05-02T09:00:00");
        session.server.records("messages").add(pushed);
        // Posting RabitmqEvent stands for a push arriving; the list must reload to five rows in
        // the expected order.
        EventBus.getDefault().post(new RabitmqEvent("RabitMQService", true, "内容", "新消息"));
        until("the list refreshes", () -> list.getAdapter().getItemCount() == 5);
        assertEquals(List.of("FLIGHT_CHANGE_NOTICE*", "SYSTEM_CHANGE_NOTICE", "JOURNEY_NOTICE*", "DEVICE*", "OTHER_NOTICE*"), rows(list));
        // After the refresh, row 1 must still show the title "系统通知".
        assertEquals("系统通知", ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_title)).getText().toString());
    }
}
