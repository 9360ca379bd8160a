/*
 * Runs group chats through their screens. One test turns a one-to-one chat into a group by picking
 * a friend, then renames the group, toggles do-not-disturb and dismisses it. The other has a
 * member leave the one group it belongs to. Screens are chained with the inherited next. Results
 * of screens started for a result are handed back by hand with receiveResult, and result code 2003
 * is what closes the chat.
 */
package com.galvera.module_gzbinstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galvera.module_friendcircle.StaffSession;
import com.galvera.module_gzbinstant.function.ui.activity.BookListActivity;
import com.galvera.module_gzbinstant.function.ui.activity.BookListCanCheckActivity;
import com.galvera.module_gzbinstant.function.ui.activity.BookUserDetailActivity;
import com.galvera.module_gzbinstant.function.ui.activity.ChatActivity;
import com.galvera.module_gzbinstant.function.ui.activity.GroupChatDetailActivity;
import com.galvera.module_gzbinstant.function.ui.activity.GroupChatListActivity;
import com.galvera.module_gzbinstant.function.ui.activity.GroupInfoEditActivity;
import com.galvera.module_gzbinstant.function.ui.activity.SimpleChatDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImGroupTest extends ImScreens {
    /** The group chat's detail screen, opened from the chat for its result. */
    private static GroupChatDetailActivity detail(ChatActivity chat) {
        // The chat's right-title button starts the detail screen. next then builds the screen from
        // the started intent.
        chat.findViewById(R.id.ll_right_title2).performClick();
        return next(chat, GroupChatDetailActivity.class);
    }

    private static void confirm() {
        // Runs the session's confirm for the prompt that the bottom button raises, then idles so
        // the resulting requests finish.
        StaffSession.confirm();
        idle();
    }

    @Test
    public void createRenameMuteAndDismissAGroup() {
        login("13800000002");
        BookListActivity book = addressBook();
        ListView rows = book.findViewById(R.id.lv_arrive_city_inland);
        // The third row of the address book is the contact whose card starts the one-to-one chat.
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        BookUserDetailActivity card = next(book, BookUserDetailActivity.class);
        card.findViewById(R.id.ll_msg).performClick();
        ChatActivity single = next(card, ChatActivity.class);
        single.findViewById(R.id.ll_right_title2).performClick();
        SimpleChatDetailActivity simple = next(single, SimpleChatDetailActivity.class);
        // Position 1 of the member grid is the add cell, which opens the contact picker.
        row(simple.findViewById(R.id.gv_user), 1).findViewById(R.id.iv_head_add).performClick();
        BookListCanCheckActivity picker = next(simple, BookListCanCheckActivity.class);
        RecyclerView friends = picker.findViewById(R.id.recycler_view);
        // Position 1 of the picker is the friend to be added as the third member.
        assertEquals("陈静", text(row(friends, 1), R.id.tv_name));
        row(friends, 1).performClick();
        // The right-title button confirms the picks. The group is created and its chat started.
        picker.findViewById(R.id.ll_right_title).performClick();
        idle();
        ChatActivity group = next(picker, ChatActivity.class);
        // A type extra of 1 marks a group chat. The default of 0 would fail this check.
        assertEquals(1, group.getIntent().getIntExtra("type", 0));

        GroupChatDetailActivity detail = detail(group);
        // The new group's name joins the three members' names with 、.
        assertEquals("李娜、张伟、陈静", text(detail, R.id.tv_group_name));
        assertEquals("解散群组", text(detail, R.id.btn_bottom));
        // The five grid cells are the three members plus the add cell and the remove cell.
        assertEquals("three members, add and remove", 5, ((RecyclerView) detail.findViewById(R.id.gv_user)).getAdapter().getItemCount());

        detail.findViewById(R.id.ll_group_name).performClick();
        GroupInfoEditActivity edit = next(detail, GroupInfoEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_userinfo)).setText("值机保障群");
        edit.findViewById(R.id.ll_right_title2).performClick();
        // Hands the edit screen's result code and intent back to the detail screen, which then
        // updates the name and toasts.
        shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("值机保障群", text(detail, R.id.tv_group_name));

        // do not disturb: the chat beneath shows its mark
        assertEquals(View.GONE, group.findViewById(R.id.txt_left_title2).getVisibility());
        detail.findViewById(R.id.sc_dndconfig).performClick();
        idle();
        assertEquals(View.VISIBLE, group.findViewById(R.id.txt_left_title2).getVisibility());

        detail.findViewById(R.id.btn_bottom).performClick();
        confirm();
        // Dismissing the group sets result code 2003 on the detail screen.
        assertEquals(2003, shadowOf(detail).getResultCode());
        // Passing 2003 on to the chat makes it finish.
        shadowOf(group).receiveResult(detail.getIntent(), 2003, null);
        assertTrue("the chat of the dismissed group closes", group.isFinishing());
        // Closing the chat does not toast that the group is missing.
        assertFalse("no error for the group that is gone", ShadowToast.showedToast("群聊不存在"));
    }

    @Test
    public void aMemberExitsTheGroup() {
        login("13800000004");
        BookListActivity book = addressBook();
        // The team entry opens the list of groups.
        book.findViewById(R.id.ll_team).performClick();
        GroupChatListActivity groups = next(book, GroupChatListActivity.class);
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        // The member belongs to exactly one group.
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        ChatActivity chat = next(groups, ChatActivity.class);
        GroupChatDetailActivity detail = detail(chat);
        assertEquals("地服值班群", text(detail, R.id.tv_group_name));
        assertEquals("今日值班请按时到岗", text(detail, R.id.tv_group_desc));
        // A member's bottom button reads 删除并退出, while the creator's reads 解散群组.
        assertEquals("删除并退出", text(detail, R.id.btn_bottom));
        detail.findViewById(R.id.btn_bottom).performClick();
        confirm();
        assertEquals(2003, shadowOf(detail).getResultCode());

        groups = next(addressBookGroups(), GroupChatListActivity.class);
        // After leaving, the member's group list is empty.
        assertEquals(0, ((RecyclerView) groups.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /**
     * Opens the address book and taps its team entry. The caller then takes the started group list
     * with next.
     */
    private static BookListActivity addressBookGroups() {
        BookListActivity book = addressBook();
        book.findViewById(R.id.ll_team).performClick();
        return book;
    }
}
