/*
 * Drives message search end to end in Robolectric. Each test logs in through the ImScreens helpers
 * and seeds messages through ImEngine and the JMToolkit message manager. It then walks the screens
 * by clicking views and picking up each started activity with next(). The first test goes from the
 * chat to its detail, to the search screen and twice to a result screen: once for a text query and
 * once for pictures. The second builds the system conversation and the photo viewer straight from
 * intents.
 */
package com.galvera.module_gzbinstant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.galvera.module_gzbinstant.function.constants.ChatConfig;
import com.galvera.module_gzbinstant.function.ui.activity.ChatActivity;
import com.galvera.module_gzbinstant.function.ui.activity.MsgSearchActivity;
import com.galvera.module_gzbinstant.function.ui.activity.MsgSearchResultActivity;
import com.galvera.module_gzbinstant.function.ui.activity.PhotoViewActivity;
import com.galvera.module_gzbinstant.function.ui.activity.SimpleChatDetailActivity;
import com.galvera.module_gzbinstant.function.ui.activity.SystemConversationActivity;
import com.galvera.stubs.im.ImEngine;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.manager.message.entity.ImageMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Message search (text, pictures) from the chat's detail, the system conversation and the photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class ImSearchTest extends ImScreens {
    /**
     * Runs before each test so both tests work on the phone storage that ImChatTest prepares.
     */
    @Before
    public void samePhone() {
        ImChatTest.thePhonesStorage();
    }

    /**
     * Counts the adapter's items, so the assertion covers the whole result list and not just the
     * rows laid out on screen.
     */
    private static int rows(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recycle_view)).getAdapter().getItemCount();
    }

    @Test
    public void textsAndPicturesOfAChatAreFound() throws IOException {
        login("13800000002");
        // a picture as the chat leaves it for sending: in the chat's photo folder
        File png = new File(ChatConfig.PHOTO_SAVE_DIR, "terminal.png");
        // The folder is created first so the copy works on a fresh run, and REPLACE_EXISTING keeps
        // a rerun from failing when the file is already there.
        png.getParentFile().mkdirs();
        Files.copy(new File("stubs/phone/storage/DCIM/terminal.png").toPath(), png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Two texts arrive from the peer and only the first contains the query "延误", so the text
        // search must return exactly one row.
        ImEngine.get().peerSends("u10004@im.example", "u10002@im.example", "GA1234 延误到 15:30");
        ImEngine.get().peerSends("u10004@im.example", "u10002@im.example", "收到");
        // The picture is sent from this side into the same session, giving the picture search
        // exactly one image to find.
        ImageMessage picture = new ImageMessage();
        picture.setPath(png.getPath());
        picture.setName("/terminal.png");
        picture.setSession("u10004@im.example");
        JMToolkit.instance().getMessageManager().sendMessage(picture);
        idle();

        // A bare activity serves as the screen the chat is opened from.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity chat = ImChatTest.chatWith(home, "u10004@im.example", "张伟", 0);
        chat.findViewById(R.id.ll_right_title2).performClick();
        SimpleChatDetailActivity detail = next(chat, SimpleChatDetailActivity.class);
        detail.findViewById(R.id.ll_search_msg).performClick();
        MsgSearchActivity search = next(detail, MsgSearchActivity.class);

        ((EditText) search.findViewById(R.id.et_condition)).setText("延误");
        // With a query entered, tapping tv_cancel must start the result screen, which is taken as
        // the next activity started from the search screen.
        search.findViewById(R.id.tv_cancel).performClick();
        MsgSearchResultActivity texts = next(search, MsgSearchResultActivity.class);
        assertEquals(1, rows(texts));
        assertEquals("GA1234 延误到 15:30", text(row(texts.findViewById(R.id.recycle_view), 0), R.id.tv_des));

        ((EditText) search.findViewById(R.id.et_condition)).setText("");
        search.findViewById(R.id.tv_pic).performClick();
        MsgSearchResultActivity pictures = next(search, MsgSearchResultActivity.class);
        assertEquals(1, rows(pictures));
        row(pictures.findViewById(R.id.recycle_view), 0).findViewById(R.id.imageContent).performClick();
        // Tapping the picture must start a viewer whose intent has the type image/png, matching
        // the copied file.
        Intent view = shadowOf(pictures).getNextStartedActivity();
        assertEquals("image/png", view.getType());
    }

    @Test
    public void theSystemConversationListsItsNoticesAndThePhotoViewerShowsAPicture() {
        login("13800000002");
        // The notice is delivered before the screen is built, so its list loads with exactly one
        // entry.
        ImEngine.get().peerSends("u10004@im.example", "u10002@im.example", "今日 18:00 全员例会");
        // The screen is built directly with the jid and title extras it reads, without navigating
        // from the home.
        SystemConversationActivity notices = Robolectric.buildActivity(SystemConversationActivity.class,
                new Intent().putExtra("jid", "u10004@im.example").putExtra("title", "系统通知")).setup().get();
        idle();
        RecyclerView list = notices.findViewById(R.id.rcl);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("今日 18:00 全员例会", text(row(list, 0), R.id.tv_content));
        // Showing the notice must clear the unread badge on the IM home's first row, leaving its
        // text empty.
        assertEquals("read once shown", "", ImChatTest.unreadOnTheImHome(0));

        // The viewer gets the picture's absolute path and a display name, and its title must show
        // that name.
        PhotoViewActivity photo = Robolectric.buildActivity(PhotoViewActivity.class, new Intent()
                .putExtra("filePath", new File("stubs/phone/storage/DCIM/terminal.png").getAbsolutePath())
                .putExtra("fileName", "terminal.png")).setup().get();
        assertEquals("terminal.png", text(photo, R.id.txt_main_title));
    }
}
