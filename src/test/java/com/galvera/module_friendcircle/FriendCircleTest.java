/*
 * Drives the friend-circle screens under Robolectric while a StaffSession rule keeps user 10002
 * logged in to a test server whose records sit in named collections. Each test starts its screen
 * as the app does: the tab from FragmentUtils, an activity built from its intent, or an ARouter
 * route turned into the intent it records. It then clicks views and waits with until on two
 * things. One is the server's records, seeded here and read back through find. The other is the
 * adapters, which reload after each change.
 */
package com.galvera.module_friendcircle;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.constant.FragmentUtils;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.module_friendcircle.function.adpater.MomentProAdapter;
import com.galvera.module_friendcircle.function.ui.activity.CommentAndReplyProActivity;
import com.galvera.module_friendcircle.function.ui.activity.MomentsAddIndexActivity;
import com.galvera.module_friendcircle.function.ui.activity.MomentsAddProActivity;
import com.galvera.module_friendcircle.function.ui.fragment.MomentListProFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

/**
 * The staff 社区 tab, publishing a moment with pictures, and a moment's detail, each started as
 * the program starts it, against the server stand-in with 李娜 (10002) logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendCircleTest {
    /**
     * A fresh StaffSession for each test: JUnit runs its before() ahead of the test and after()
     * once it ends, and every test instance gets a new StandInServer, so records a test adds don't
     * reach the next one.
     */
    @Rule
    public final StaffSession staff = new StaffSession();

    /**
     * Returns the item view at an adapter position. It scrolls first because a RecyclerView binds
     * holders only for rows that are laid out. It looks the holder up again after the wait because
     * the lambda's result is not kept. The position must exist in the adapter. Scrolling to the
     * last loaded row is also what asks the list for its next page.
     */
    private View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        until("row " + position + " laid out", () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void communityTabPagesLikesAndDeletesOwnMoment() {
        // Seeds moments 3 through 26 (24 records) by user 10001, each with an empty likes list so
        // that one like makes its size exactly 1. The test expects 26 rows in all, so the two
        // lowest ids come from the server's own data, and id 2 is the moment owned by 10002.
        for (long id = 3; id <= 26; id++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("userId", 10001L);
            m.put("textContent", "第" + id + "条");
            m.put("likes", new ArrayList<>());
            staff.server.records("moments").add(m);
        }
        // The tab is hosted in a bare AppCompatActivity. commitNow attaches it synchronously, so
        // getView is not null on the next line.
        BaseFragment tab = FragmentUtils.getFriendCircle();
        assertTrue("/friendcircle/main is the moment list", tab instanceof MomentListProFragment);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView rv = tab.getView().findViewById(R.id.recycler_view);
        MomentProAdapter adapter = (MomentProAdapter) rv.getAdapter();
        // The first load stops at a page of 20 although 26 exist, and the newest id comes first,
        // so row 0 is moment 26.
        until("first page", () -> adapter.getData().size() == 20);
        assertEquals(26, adapter.getData().get(0).getId());

        // Scrolling to row 19, the last one loaded, makes the list fetch the rest: 20 + 6 = 26.
        row(rv, 19);
        until("second page appended", () -> adapter.getData().size() == 26);

        row(rv, 0).findViewById(R.id.ll_btn_like).performClick();
        // find compares with String.valueOf and drops a trailing ".0", so the int 26 matches an id
        // stored either as 26 or as 26.0. The like is checked first on the server, where likes
        // grows from 0 to 1, then in the reloaded adapter.
        until("liked on the server", () -> ((List<?>) staff.find("moments", "id", 26).get("likes")).size() == 1);
        until("list reloaded with the like", () -> adapter.getData().get(0).isLikedEnable());

        // The reload after the like brings the list back to its first 20 rows, so paging must be
        // triggered again before rows 24 and 25 exist.
        row(rv, 19);
        until("second page again", () -> adapter.getData().size() == 26);
        // Row 24 is moment 2, the one posted by 10002, holding the text the server already has;
        // row 25 belongs to another user, and its delete control is INVISIBLE, not GONE.
        View own = row(rv, 24);
        assertEquals("夜班交接完毕,大家辛苦了", ((TextView) own.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("others' moments offer no delete", View.INVISIBLE, row(rv, 25).findViewById(R.id.tv_delete).getVisibility());
        own.findViewById(R.id.tv_delete).performClick();
        // Delete asks first in an AlertDialog; confirm clicks its positive button, and the test
        // then waits for the server's moment 2 to disappear.
        StaffSession.confirm();
        until("own moment deleted", () -> staff.find("moments", "id", 2) == null);
    }

    @Test
    public void publishUploadsEachPictureBeforeTheMoment() throws Exception {
        Intent intent = new Intent().putExtra("tag", MomentListProFragment.TAG);
        MomentsAddProActivity add = Robolectric.buildActivity(MomentsAddProActivity.class, intent).setup().visible().get();
        BGASortableNinePhotoLayout photos = add.findViewById(R.id.snpl_moment_add_photos);
        // Two real PNG files are set as already chosen, so the nine-photo layout shows two
        // thumbnails plus its add tile: three children.
        photos.setData(new ArrayList<>(Arrays.asList(png(add, "a.png"), png(add, "b.png"))));

        // the picker offers only the places left
        until("two photos and the plus", () -> photos.getChildCount() == 3);
        // Storage and camera permissions are granted first. The click at index 2, the add tile
        // after the two photos, is then expected to start BGAPhotoPickerActivity.
        shadowOf(add.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        photos.performItemClick(photos.getChildAt(2), 2, 2);
        Intent picker = shadowOf(add).getNextStartedActivity();
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // Worked case: with a maximum of 9 the picker is started with EXTRA_MAX_CHOOSE_COUNT 9 - 2
        // = 7.
        assertEquals(photos.getMaxItemCount() - 2, picker.getIntExtra("EXTRA_MAX_CHOOSE_COUNT", -1));

        ((EditText) add.findViewById(R.id.et_moment_add_content)).setText("机坪两张");
        // Publishing is asynchronous, so the test waits until the server holds a moment with
        // exactly this text.
        add.findViewById(R.id.ll_right_title2).performClick();
        until("moment published", () -> staff.find("moments", "textContent", "机坪两张") != null);
        // The moment's accessoryList must hold both pictures, each of type IMAGE, and each fileId
        // must resolve to a record in the server's space collection.
        List<?> accessories = (List<?>) staff.find("moments", "textContent", "机坪两张").get("accessoryList");
        assertEquals(2, accessories.size());
        for (Object a : accessories) {
            Map<?, ?> accessory = (Map<?, ?>) a;
            assertEquals("IMAGE", accessory.get("type"));
            assertNotNull("each picture is stored before the moment names it", staff.find("space", "id", accessory.get("fileId")));
        }
    }

    /**
     * Writes an 8x8 ARGB_8888 bitmap as a PNG into the activity's cache directory and returns its
     * absolute path, giving the photo layout real files to upload. try-with-resources closes the
     * stream before the path is handed out.
     */
    private static String png(Activity a, String name) throws Exception {
        File f = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    @Test
    public void detailCommentsDeletesCommentAndShowsLikers() {
        // A plain Activity is the caller ARouter navigates from. Under Robolectric the navigation
        // records the started intent, and that intent is then built into the real detail screen.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build(RouteConstant.FriendCircleDetail).withString("shareContent", "1").navigation(chat);
        Intent route = shadowOf(chat).getNextStartedActivity();
        assertEquals(CommentAndReplyProActivity.class.getName(), route.getComponent().getClassName());
        CommentAndReplyProActivity detail = Robolectric.buildActivity(CommentAndReplyProActivity.class, route).setup().visible().get();
        RecyclerView comments = detail.findViewById(R.id.detail_page_lv_comment);
        // The detail loads moment 1 from the server, whose single existing comment makes the count
        // 1; the wait covers that load.
        until("moment 1 with its comment", () -> comments.getAdapter().getItemCount() == 1);
        assertEquals("T2航站楼今天的晚霞", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());

        // The comment button opens MomentsAddIndexActivity as the compose screen. Its publish
        // button stores the comment, and the detail then reloads to two comments.
        detail.findViewById(R.id.tv_comment_msg).performClick();
        Intent compose = shadowOf(detail).getNextStartedActivity();
        assertEquals(MomentsAddIndexActivity.class.getName(), compose.getComponent().getClassName());
        MomentsAddIndexActivity add = Robolectric.buildActivity(MomentsAddIndexActivity.class, compose).setup().get();
        ((EditText) add.findViewById(R.id.et_moment_add_content)).setText("收到");
        add.findViewById(R.id.ll_right_title2).performClick();
        until("comment stored", () -> staff.find("moment_comments", "content", "收到") != null);
        until("detail reloaded", () -> comments.getAdapter().getItemCount() == 2);

        // Row 0 is the existing comment 1, posted by 10002, so it offers delete. After confirming,
        // both its id and its text must be gone from moment_comments.
        row(comments, 0).findViewById(R.id.tv_delete).performClick();
        StaffSession.confirm();
        until("own comment deleted", () -> staff.find("moment_comments", "id", 1) == null);
        assertNull(staff.find("moment_comments", "content", "真美"));

        // The likers assertion runs without waiting, so the current user's name, ending in a
        // semicolon, is expected in the flow layout as soon as the click returns.
        detail.findViewById(R.id.ll_btn_like).performClick();
        TagFlowLayout likers = detail.findViewById(R.id.fl_likes);
        assertEquals("李娜;", ((TextView) likers.getChildAt(0)).getText().toString());
    }
}
