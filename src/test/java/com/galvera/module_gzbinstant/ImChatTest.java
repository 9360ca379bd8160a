/*
 * Tests chat messaging on top of ImScreens' login and view helpers. ImEngine injects what peers
 * send or read, and the main looper is idled so posted work completes. Chats open as the app opens
 * them, from the login's friend list or through GoToActUtils' route, and next builds the
 * ChatActivity that was started. Assertions read the chat's rows, the latest toast, and the unread
 * counts of a freshly hosted IM home. One test may log in as several users to see both ends of a
 * message.
 */
package com.galvera.module_gzbinstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.Manifest;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import com.galvera.libbase.base.constant.AppInfoConstant;
import com.galvera.libfilepicker.filter.entity.NormalFile;
import com.galvera.module_friendcircle.StaffSession;
import com.galvera.module_gzbinstant.function.constants.ChatConfig;
import com.galvera.module_gzbinstant.function.utils.GoToActUtils;
import com.galvera.module_skydrive.function.ui.activity.ChooseFolderActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galvera.libbase.base.constant.FragmentUtils;
import com.galvera.module_gzbinstant.function.ui.activity.ChatActivity;
import com.galvera.module_gzbinstant.function.ui.activity.GzbLoginActivity;
import com.galvera.stubs.im.ImEngine;
import com.galvera.testing.Wait;
import com.jm.toolkit.JMToolkit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImChatTest extends ImScreens {
    /**
     * Runs before each test, so every test starts from the same storage root and an empty
     * FileProvider cache and no URI mapping from an earlier test survives.
     */
    @Before
    public void samePhone() {
        thePhonesStorage();
    }

    /** Logs in on the share screen and opens the chat with the first friend as the program does. */
    static ChatActivity openChat(String account) {
        // Logs in on GzbLoginActivity with the shared password. After idling, row 0 of its
        // recycler is the first friend, whose click starts the chat that next then builds.
        GzbLoginActivity login = Robolectric.buildActivity(GzbLoginActivity.class).setup().get();
        submitLogin(login, account, "Aa123456");
        idle();
        row(login.findViewById(R.id.recycler_view), 0).performClick();
        idle();
        return next(login, ChatActivity.class);
    }

    @Test
    public void textsGoBothWaysWithUnreadCounts() {
        // One sent text makes one row. The peer's reply is injected on the IM engine and, after
        // idling, shows in the same open chat as a second row.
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
        // A message from a third peer, while the chat with the second is open, counts as unread on
        // the IM home: the top conversation shows "1".
        assertEquals("1", unreadOnTheImHome(0));
    }

    /**
     * The app's chat folders were fixed when its process started (an earlier test of the sandbox):
     * the phone's storage is that one, and the file provider finds its files there.
     */
    static void thePhonesStorage() {
        // Goes up two folders from PHOTO_SAVE_DIR to reach the storage root; for a save folder
        // /x/a/b the root is /x. It then clears FileProvider's static sCache through reflection,
        // because FileProvider caches each authority's path mapping there, and a cached mapping
        // would keep the previous root.
        ShadowEnvironment.setExternalStorageDirectory(new File(ChatConfig.PHOTO_SAVE_DIR).getParentFile().getParentFile().toPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** The chat the program opens for a session (the chat route), set up. */
    static ChatActivity chatWith(Activity from, String jid, String title, int type) {
        // The empty strings and 0 fill arguments these tests leave unset. type is 0 for the
        // one-to-one chats here and 1 for the group chat.
        GoToActUtils.goToChatActByArouter(from, jid, "", "", 0, "", title, type);
        return next(from, ChatActivity.class);
    }

    /**
     * The read mark of a row: 未读 or 已读 in a one-to-one chat, a count such as 2人未读 in a group.
     */
    private static String readMark(RecyclerView rows, int position) {
        return text(row(rows, position), R.id.tv_read);
    }

    @Test
    public void aPictureAndAFileReachTheOtherWhoOpensAndSavesThem() {
        // Storage and camera permissions are granted so the picture and file buttons can start
        // their pickers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        login("13800000002");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity chat = chatWith(home, "u10005@im.example", "陈静", 0);

        // a picture from the gallery
        chat.findViewById(R.id.rl_pic).performClick();
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        // The photo picker's answer is simulated: RESULT_OK with one PNG path from the phone's
        // folder under EXTRA_SELECTED_PHOTOS, sent to the intent the chat started for a result.
        ArrayList<String> photos = new ArrayList<>(Collections.singletonList(new File("stubs/phone/storage/DCIM/runway.png").getAbsolutePath()));
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", photos));
        // The picture is uploaded asynchronously, so the test waits for the success toast rather
        // than idling once.
        Wait.until("发送成功", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // a file from the phone
        chat.findViewById(R.id.rl_file).performClick();
        idle();
        picker = shadowOf(chat).getNextStartedActivityForResult();
        // The NormalFile is filled in with a path and a size, the size read from disk so that it
        // matches the bytes sent.
        NormalFile roster = new NormalFile();
        roster.setPath(new File("stubs/phone/storage/Download/roster.txt").getAbsolutePath());
        roster.setSize(new File(roster.getPath()).length());
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("ResultPickFILE", new ArrayList<>(Collections.singletonList(roster))));
        idle();
        RecyclerView rows = chat.findViewById(R.id.recycle_view);
        // Two rows: row 0 the picture, still unread by its recipient, and row 1 the file, showing
        // its digest.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("未读", readMark(rows, 0));
        assertEquals("the file's digest (MD5 of its bytes)", "7e464fecf177e468ab428c21e88741ef", text(row(rows, 1), R.id.tv_file_digest));

        // 陈静 logs in: both are unread on her IM home, and arrive in the chat
        login("13800000005");
        // Logging in as the recipient, the two messages count as "2" on the IM home. Opening the
        // chat shows both rows and clears the count.
        assertEquals("2", unreadOnTheImHome(0));
        chat = chatWith(home, "u10002@im.example", "李娜", 0);
        rows = chat.findViewById(R.id.recycle_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("opened, they are read", "", unreadOnTheImHome(0));
        assertEquals("7e464fecf177e468ab428c21e88741ef", text(row(rows, 1), R.id.tv_file_digest));
        // the picture was fetched when it came: it opens from the phone
        while (shadowOf(chat).getNextStartedActivity() != null) {
            // what was started before
        }
        // The intents started before this point are drained first, so the next one read is the
        // viewer started by the picture click: ACTION_VIEW with type image/png.
        row(rows, 0).findViewById(R.id.imageContent).performClick();
        Intent view = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());
        // the file is downloaded (then opened as the picture was)
        row(rows, 1).findViewById(R.id.ll_file).performClick();
        // The click downloads the file into AppInfoConstant.fileSavePath under its own name;
        // idling lets the download finish before its content is read.
        idle();
        assertTrue(read(AppInfoConstant.fileSavePath + "roster.txt").startsWith("值班表"));
        // and saved to the sky drive: the folder chooser gets the downloaded copy
        row(rows, 1).findViewById(R.id.ll_file).performLongClick();
        // A long press asks before saving to the sky drive. After confirming, ChooseFolderActivity
        // gets the downloaded copy's path in its shareContent extra.
        StaffSession.confirm();
        idle();
        Intent folder = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChooseFolderActivity.class.getName(), folder.getComponent().getClassName());
        assertTrue(read(folder.getStringExtra("shareContent")).startsWith("值班表"));

        // back as 李娜: her picture is read
        login("13800000002");
        // Back as the sender, the picture row reads 已读, because the recipient opened the chat.
        chat = chatWith(home, "u10005@im.example", "陈静", 0);
        assertEquals("已读", readMark(chat.findViewById(R.id.recycle_view), 0));
    }

    @Test
    public void messageStatesSentOrFailed() {
        login("13800000002");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity chat = chatWith(home, "u10004@im.example", "张伟", 0);
        ((EditText) chat.findViewById(R.id.edt_input)).setText("到岗");
        chat.findViewById(R.id.tv_send).performClick();
        idle();
        // Each send ends in a toast: 发送成功 on success, 发送失败 on failure.
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        // a file that is no longer on the phone can't be sent
        chat.findViewById(R.id.rl_file).performClick();
        // gone.txt is given a path but no size, and the file is not on disk, so its send must end
        // in the failure toast.
        NormalFile gone = new NormalFile();
        gone.setPath(new File("stubs/phone/storage/Download/gone.txt").getAbsolutePath());
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("ResultPickFILE", new ArrayList<>(Collections.singletonList(gone))));
        idle();
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());

        // nor anything while the IM is not connected
        JMToolkit.instance().getLoginManager().logout();
        ((EditText) chat.findViewById(R.id.edt_input)).setText("还在吗");
        // With the IM logged out, sending a text fails as well. The chat keeps only the first
        // text, so neither failed send added a row.
        chat.findViewById(R.id.tv_send).performClick();
        idle();
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }

    /** A pull for older messages keeps the newest: a text sent after it shows. */
    @Test
    public void aTextSentAfterAPullShows() {
        login("13800000002");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity chat = chatWith(home, "u10004@im.example", "张伟", 0);
        SwipeRefreshLayout pull = chat.findViewById(R.id.refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        // The pull is triggered by calling the SwipeRefreshLayout's listener, read from its
        // private mListener field, as a swipe would. The text sent afterwards must still add a
        // row.
        idle();
        ((EditText) chat.findViewById(R.id.edt_input)).setText("到岗");
        chat.findViewById(R.id.tv_send).performClick();
        idle();
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }

    /** Files picked together are all sent. */
    @Test
    public void everyPickedFileIsSent() {
        login("13800000002");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity chat = chatWith(home, "u10004@im.example", "张伟", 0);
        chat.findViewById(R.id.rl_file).performClick();
        // Two files from the same folder are returned in one picker result, each with its path and
        // on-disk size, and each must add its own row.
        ArrayList<NormalFile> files = new ArrayList<>();
        for (String name : new String[]{"roster.txt", "handbook.pdf"}) {
            NormalFile file = new NormalFile();
            file.setPath(new File("stubs/phone/storage/Download/" + name).getAbsolutePath());
            file.setSize(new File(file.getPath()).length());
            files.add(file);
        }
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("ResultPickFILE", files));
        idle();
        assertEquals(2, ((RecyclerView) chat.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }

    @Test
    public void aGroupMessageCountsItsUnreadMembers() throws IOException {
        login("13800000002");
        // the members' messages count on the group's row until the chat is opened
        ImEngine.get().peerSends("u10004@im.example", "g1001@conference.im.example", "收到");
        ImEngine.get().peerSends("u10005@im.example", "g1001@conference.im.example", "好的");
        // Two group messages from two members: row 0 of the IM home is the group with count "2",
        // cleared once the chat is opened.
        assertEquals("2", unreadOnTheImHome(0));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity chat = chatWith(home, "g1001@conference.im.example", "地服值班群", 1);
        assertEquals("", unreadOnTheImHome(0));

        ((EditText) chat.findViewById(R.id.edt_input)).setText("今晚加班");
        chat.findViewById(R.id.tv_send).performClick();
        idle();
        RecyclerView rows = chat.findViewById(R.id.recycle_view);
        // Position 2 is the sent text, after the two received ones; neither other member has read
        // it yet, hence 2人未读.
        assertEquals("2人未读", readMark(rows, 2));

        // who has not read it: the IM server's page
        row(rows, 2).findViewById(R.id.tv_read).performClick();
        idle();
        Intent[] started = new Intent[1];
        // Intents are taken from the application until one carries a url extra, because other
        // starts may come first. The one-element array lets the lambda keep the intent it found.
        Wait.until("the page of who has not read it", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getStringExtra("url") != null);
        Intent page = started[0];
        assertEquals("未读人员列表", page.getStringExtra("titleName"));
        // The page is fetched with OkHttp at the url the screen was given. Its HTML must name both
        // members who have not read the message.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(page.getStringExtra("url")).build()).execute()) {
            String html = r.body().string();
            assertTrue(html, html.contains("张伟") && html.contains("陈静"));
        }

        // 张伟 reads on his phone a moment later, then 陈静
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time let the engine's delayed read by one member arrive, so the
        // count drops to 1; the other member's read is injected directly and the mark becomes 已读.
        assertEquals("1人未读", readMark(rows, 2));
        ImEngine.get().peerReads("u10005@im.example", "g1001@conference.im.example");
        idle();
        assertEquals("已读", readMark(rows, 2));
    }

    /** The unread count the IM home shows on a conversation row ("" when none). */
    static String unreadOnTheImHome(int position) {
        // A new IM home fragment is built and hosted on every call, so the count reflects the
        // current data; a count view that is not VISIBLE gives "".
        android.support.v4.app.Fragment home = FragmentUtils.getGzbInstantFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        idle();
        TextView unread = row(home.getView().findViewById(R.id.rcl), position).findViewById(R.id.tv_unread_count);
        return unread.getVisibility() == View.VISIBLE ? unread.getText().toString() : "";
    }


    /**
     * Reads a whole file as UTF-8. An IOException becomes an AssertionError, so callers need no
     * throws clause and a missing file fails the test.
     */
    static String read(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
