/*
 * Drives the address book and the friend-apply screens, switching the logged-in account between
 * steps so that one test plays both sides of a friend request. The first test sends an apply by
 * number, accepts it as the other account, and then checks the chat that opens and the new
 * contact's card. The second test refuses an apply, then sends one from a contact card and checks
 * that the accepted apply opens the applicant's card. Each step taps a view, runs the main looper
 * through the inherited idle, and then reads a toast, a started intent or a row's text.
 */
package com.galvera.module_gzbinstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galvera.module_gzbinstant.function.ui.activity.AddFriendActivity;
import com.galvera.module_gzbinstant.function.ui.activity.BookListActivity;
import com.galvera.module_gzbinstant.function.ui.activity.BookUserDetailActivity;
import com.galvera.module_gzbinstant.function.ui.activity.ChatActivity;
import com.galvera.module_gzbinstant.function.ui.activity.FriendApplyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImContactsTest extends ImScreens {
    @Test
    public void addByNumberAcceptAndOpenTheCard() {
        login("13800000004");
        // The receiver's number is typed into the search box, and the right-title button sends the
        // apply. The toast is read only after idle, because the reply arrives through posted work.
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_userinfo)).setText("13800000005");
        add.findViewById(R.id.ll_right_title2).performClick();
        idle();
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());

        // Logs in as the receiving account. The login screen logs the sending account out first.
        login("13800000005");
        BookListActivity book = addressBook();
        ListView rows = book.findViewById(R.id.lv_arrive_city_inland);
        // Before the accept the list has two rows: the applies-and-groups entry and one existing
        // contact.
        assertEquals("the applies and groups row, then 李娜", 2, rows.getCount());
        FriendApplyListActivity applies = applies(book);
        View apply = row(applies.findViewById(R.id.recycler_view), 0);
        assertEquals("张伟", text(apply, R.id.tv_title));
        assertEquals("接受", text(apply, R.id.tv_status));
        // For an apply not yet handled, the status label is the accept button. Accepting starts
        // ChatActivity with the applicant's jid as its extra.
        apply.findViewById(R.id.tv_status).performClick();
        idle();
        Intent chat = shadowOf(applies).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u10004@im.example", chat.getStringExtra("jid"));

        book = addressBook();
        rows = book.findViewById(R.id.lv_arrive_city_inland);
        // The accept adds the applicant, so the list grows from two rows to three.
        assertEquals(3, rows.getCount());
        // The position and id are both 2, the third row, which the next assertions expect to be
        // the new friend.
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        BookUserDetailActivity card = next(book, BookUserDetailActivity.class);
        assertEquals("张伟", text(card, R.id.tv_name));
        assertEquals("青岛机场地面服务部", text(card, R.id.tv_dept_name));
        assertEquals("13800000004", text(card, R.id.tv_number));
        // A friend's card offers 删除好友 in its right title. A non-friend's card offers 添加好友 instead,
        // as checked further down.
        assertEquals("删除好友", text(card, R.id.txt_right_title2));
    }

    /** An apply offers accept and refuse; a refused one says so and does nothing; an accepted one opens the card. */
    @Test
    public void applyStatesGiveTheRowItsAction() {
        login("13800000002");
        FriendApplyListActivity applies = applies(addressBook());
        RecyclerView list = applies.findViewById(R.id.recycler_view);
        View apply = row(list, 0);
        assertEquals("客服李娜", text(apply, R.id.tv_title));
        assertEquals("接受", text(apply, R.id.tv_status));
        // The refuse button answers the apply. The toast and the row's status both then read 已拒绝.
        apply.findViewById(R.id.tv_refuse).performClick();
        idle();
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
        // The row is looked up again after the click, so the status is read from the row as it is
        // now laid out.
        apply = row(list, 0);
        assertEquals("已拒绝", text(apply, R.id.tv_status));
        apply.findViewById(R.id.tv_status).performClick();
        idle();
        // A refused apply's status is inert, so no activity is started.
        assertNull(shadowOf(applies).getNextStartedActivity());

        // 张伟 applies to 陈静 from her card; once she accepts, her row opens his card
        login("13800000004");
        // The card is opened straight from an intent carrying the other person's jid as "sender".
        // The applies screen only serves as the context for the intent.
        Intent card = new Intent(applies, BookUserDetailActivity.class).putExtra("sender", "u10005@im.example");
        BookUserDetailActivity chen = Robolectric.buildActivity(BookUserDetailActivity.class, card).setup().get();
        idle();
        assertEquals("添加好友", text(chen, R.id.txt_right_title2));
        chen.findViewById(R.id.ll_right_title2).performClick();
        idle();
        assertEquals("添加成功,等待对方验证", ShadowToast.getTextOfLatestToast());
        login("13800000005");
        applies = applies(addressBook());
        // Accepts the first apply on the receiver's list.
        row(applies.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_status).performClick();
        idle();
        // The address book and the applies screen are built again so the row shows the accepted
        // state.
        applies = applies(addressBook());
        apply = row(applies.findViewById(R.id.recycler_view), 0);
        assertEquals("已添加", text(apply, R.id.tv_status));
        // Once an apply is accepted, its refuse button is hidden.
        assertEquals(View.GONE, apply.findViewById(R.id.tv_refuse).getVisibility());
        apply.findViewById(R.id.tv_status).performClick();
        // Tapping an accepted apply opens the card whose "sender" extra is the applicant's jid.
        assertEquals("u10004@im.example", next(applies, BookUserDetailActivity.class).getIntent().getExtras().getString("sender"));
    }
}
