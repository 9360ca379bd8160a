/*
 * Checks that content shared into the IM reaches a friend, with a StaffSession rule supplying the
 * server records the drive and moment screens read. On the sharer's side, the route opens the IM
 * login and sends the card to the first friend. The test then logs in as the friend and taps the
 * card in his chat. shareToTheFirstFriend and theFriendTapsTheCard hold these two halves and must
 * run in that order, because the second switches the logged-in account. The sky-drive test waits
 * until the downloader writes the file to disk, while the moment test checks the detail screen the
 * card starts.
 */
package com.galvera.module_gzbinstant;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.constant.AppInfoConstant;
import com.galvera.libbase.base.constant.FragmentUtils;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.module_friendcircle.StaffSession;
import com.galvera.module_friendcircle.function.ui.activity.CommentAndReplyProActivity;
import com.galvera.module_gzbinstant.function.ui.activity.ChatActivity;
import com.galvera.module_gzbinstant.function.ui.activity.GzbLoginActivity;
import com.galvera.module_skydrive.function.ui.activity.FileMainIndexActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Sharing into the IM (/chat/loginMain) from the sky drive and the friend circle, and the card the other opens. */
@RunWith(RobolectricTestRunner.class)
public class ImShareTest {
    /**
     * Each test gets its own server, whose drive_files records and moments the screens load.
     */
    @Rule
    public final StaffSession staff = new StaffSession();

    /**
     * Despite its name, this only prepares the phone storage; the IM login happens inside the
     * sharing flow.
     */
    @Before
    public void login() {
        ImChatTest.thePhonesStorage();
    }

    /** The share screen the route opens: the IM login, then the first friend; the chat that sends the card. */
    private static ChatActivity shareToTheFirstFriend(Activity from) {
        // The route lands on the IM login screen. Its form is visible only when there is no IM
        // session yet, so credentials are submitted only in that case, and either way the screen
        // then lists friends.
        GzbLoginActivity login = ImScreens.next(from, GzbLoginActivity.class);
        if (login.findViewById(R.id.ll_login).getVisibility() == View.VISIBLE) {
            ImScreens.submitLogin(login, "13800000002", "Aa123456");
            ImScreens.idle();
        }
        // Tapping the first row picks the friend the card goes to and opens the chat that sends
        // it.
        ImScreens.row(login.findViewById(R.id.recycler_view), 0).performClick();
        return ImScreens.next(login, ChatActivity.class);
    }

    /** 张伟 opens his chat with 李娜 and taps the card she shared. */
    private static ChatActivity theFriendTapsTheCard(String card) {
        // Switches to the receiving account; the card must be the first row of his chat with the
        // sharer.
        ImScreens.login("13800000004");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity chat = ImChatTest.chatWith(home, "u10002@im.example", "李娜", 0);
        View row = ImScreens.row(chat.findViewById(R.id.recycle_view), 0);
        // The card's name must equal what was shared: the file name or the moment's text.
        assertEquals(card, ImScreens.text(row, R.id.tv_share_name));
        row.findViewById(R.id.ll_share_function).performClick();
        return chat;
    }

    @Test
    public void aSkyDriveFileSharedToAFriendOpensForHim() throws IOException {
        String stored;
        // The file is first uploaded to the server's /space endpoint. The id in the JSON reply
        // becomes both fileIndex and downloadUrl of the drive record, so the later download
        // fetches exactly these bytes.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(staff.server.url() + "/space").post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("file", "handover.txt", RequestBody.create(MediaType.parse("text/plain"),
                        "早班 08:00 李娜".getBytes(StandardCharsets.UTF_8))).build()).build()).execute()) {
            stored = JSON.parseObject(r.body().string()).getString("id");
        }
        // The record belongs to StaffSession.ME, sits in directory 0 and has trash 0, so it must
        // appear among the drive's root items.
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", 7L);
        f.put("userId", StaffSession.ME);
        f.put("directoryId", 0L);
        f.put("fileName", "handover.txt");
        f.put("fileIndex", stored);
        f.put("downloadUrl", stored);
        f.put("trash", 0);
        // Added straight to the drive_files records, so the drive lists it without an upload
        // through the app.
        staff.server.records("drive_files").add(f);

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // The drive is opened by its route, and its screen is then built from the intent the route
        // started.
        ARouter.getInstance().build(RouteConstant.MyFileMainNavigation).navigation(mine);
        FileMainIndexActivity files = Robolectric.buildActivity(FileMainIndexActivity.class, shadowOf(mine).getNextStartedActivity())
                .setup().visible().get();
        RecyclerView rv = files.findViewById(R.id.recycler_view);
        // The root must show two items, with the seeded file expected at row 1.
        until("the drive's root", () -> rv.getAdapter().getItemCount() == 2);
        files.findViewById(R.id.ll_right_title).performClick();
        ImScreens.row(rv, 1).performClick();
        GridView operations = files.findViewById(R.id.gv);
        // Each cell of the operation grid is inflated through its adapter, and the one labelled
        // "转发" is clicked, so the test does not depend on the cell's position.
        for (int i = 0; i < operations.getAdapter().getCount(); i++) {
            View cell = operations.getAdapter().getView(i, null, operations);
            if ("转发".contentEquals(((TextView) cell.findViewById(R.id.tv)).getText())) {
                operations.performItemClick(cell, i, i);
            }
        }
        ChatActivity chat = shareToTheFirstFriend(files);
        // One row right after the chat opens means the card is sent on entering the chat, with no
        // further tap.
        assertEquals("the card is sent as the chat opens", 1, ((RecyclerView) chat.findViewById(R.id.recycle_view)).getAdapter().getItemCount());

        theFriendTapsTheCard("handover.txt");
        // the card's file comes down from the sky drive to the phone (the downloader's service started as the phone does)
        File copy = new File(AppInfoConstant.fileSavePath, "handover.txt");
        // Robolectric only records started services. So each round of the wait takes the next
        // started intent and, when it targets SharedMainProcessService, builds and starts that
        // service itself. The wait ends once the local copy has any bytes.
        until("the shared file downloaded", () -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (started != null && FileDownloadService.SharedMainProcessService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started).create().startCommand(0, 1);
            }
            return copy.length() > 0;
        });
        // The downloaded copy must hold exactly the text that was uploaded.
        assertEquals("早班 08:00 李娜", ImChatTest.read(copy.getPath()));
    }

    @Test
    public void aMomentSharedToAFriendOpensItsDetailForHim() {
        BaseFragment tab = FragmentUtils.getFriendCircle();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        // commitNow attaches the tab synchronously, so its view exists when the next line looks up
        // the list.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView rv = tab.getView().findViewById(R.id.recycler_view);
        until("the moments", () -> rv.getAdapter().getItemCount() > 0);
        View moment = ImScreens.row(rv, 0);
        // The first moment's text is kept because the card on the friend's side must carry it as
        // its name.
        String text = ImScreens.text(moment, R.id.tv_content);
        moment.findViewById(R.id.ll_btn_share).performClick();
        shareToTheFirstFriend(host);

        ChatActivity his = theFriendTapsTheCard(text);
        Intent detail = shadowOf(his).getNextStartedActivity();
        assertEquals(CommentAndReplyProActivity.class.getName(), detail.getComponent().getClassName());
        // His tap must start CommentAndReplyProActivity with a shareContent extra made only of
        // digits, for example "12".
        assertTrue(detail.getStringExtra("shareContent").matches("\\d+"));
    }
}
