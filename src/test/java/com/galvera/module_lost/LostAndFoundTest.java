/*
 * Covers lost and found through the AppSession rule: screens are opened by route or started from
 * the intents they emit, and the server's lost_items records are checked after each save. The
 * helpers reach the quick adapter behind both plain and swipe lists, write small photo files, open
 * the photo picker, and fire a swipe-menu button by building the library's bridge object
 * reflectively. The traveller tests fill the add form, return picked photos and submit; the staff
 * test disposes the one undisposed item.
 */
package com.galvera.module_lost;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.module_lost.employee.ui.activity.LostAndFoundEmployeeIndexActivity;
import com.galvera.module_lost.employee.ui.activity.LostDisposedDetailDisposeActivity;
import com.galvera.module_lost.function.ui.activity.LostAndFoundActivity;
import com.galvera.module_lost.function.ui.activity.LostAndFoundAddNewActivity;
import com.galvera.module_lost.function.ui.activity.LostAndFoundEditNewActivity;
import com.galvera.module_lost.function.ui.activity.LostAndFoundMyActivity;
import com.galvera.module_friendcircle.StaffSession;
import com.galvera.module_msgnotify.AppSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

/** Lost and found: a traveller registers, finds, edits and deletes an item; staff handle one. */
@RunWith(RobolectricTestRunner.class)
public class LostAndFoundTest {
    /**
     * User 10001 is the session's user; the staff test later expects this id as assistanceUserId.
     */
    @Rule
    public final AppSession session = new AppSession(10001, "13800000001");

    @Before
    public void setUp() {
        // Storage and camera permissions are granted before each test, so permission checks in the
        // screens pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        // SwipeMenuRecyclerView wraps its adapter, and getOriginAdapter returns the one holding
        // the data, so getData() works for both kinds of list. The cast fails for any list whose
        // adapter is not a BaseQuickAdapter.
        RecyclerView.Adapter<?> a = list instanceof SwipeMenuRecyclerView ? ((SwipeMenuRecyclerView) list).getOriginAdapter() : list.getAdapter();
        return (BaseQuickAdapter<?, ?>) a;
    }

    private static String photo(String name) throws Exception {
        // Writes a five-byte file under the cache directory and returns its path. A name with a
        // folder in it needs that folder to exist first, since only the file is created here.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        return f.getPath();
    }

    /** The picker the form opens, with the number of photos it may still take. */
    private static Intent pickPhotos(LostAndFoundAddNewActivity form) {
        // Calls the form's add-photo handler directly with null views and an empty list. The
        // activity it starts for a result is the picker, and its EXTRA_MAX_CHOOSE_COUNT shows how
        // many photos remain.
        form.onClickAddNinePhotoItem(null, null, 0, new ArrayList<>());
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertNotNull(picker);
        return picker;
    }

    /** A tap on a button of the row's swipe menu (right side), as the menu hands it on. */
    private static void tapMenu(Activity screen, RecyclerView list, int row, int item) {
        View swipeRow = list.getLayoutManager().findViewByPosition(row);
        // The bridge is built through its constructor reflectively: right direction, menu item
        // index, and the row view passed as both the SwipeSwitch and the View, so that row must
        // implement SwipeSwitch.
        com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge bridge = ReflectionHelpers.callConstructor(
                com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge.class,
                ReflectionHelpers.ClassParameter.from(int.class, SwipeMenuRecyclerView.RIGHT_DIRECTION),
                ReflectionHelpers.ClassParameter.from(int.class, item),
                ReflectionHelpers.ClassParameter.from(com.yanzhenjie.recyclerview.swipe.SwipeSwitch.class, swipeRow),
                ReflectionHelpers.ClassParameter.from(View.class, swipeRow));
        // Sets the adapter position so the listener sees the same row and item that a real tap
        // would give it; in these tests item 0 edits and item 2 deletes.
        ReflectionHelpers.setField(bridge, "mAdapterPosition", row);
        ((com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener) ReflectionHelpers.getField(screen, "swipeMenuItemClickListener")).onItemClick(bridge);
    }

    @Test
    public void registerFindEditAndDeleteAnUmbrellaWithTwoPhotos() throws Exception {
        LostAndFoundActivity main = AppSession.open(RouteConstant.LostAndFound, LostAndFoundActivity.class);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Two items are listed before the test adds a third.
        until("the items show", () -> adapter(list).getData().size() == 2);

        main.findViewById(R.id.btn_bottom_two_right).performClick();
        LostAndFoundAddNewActivity form = AppSession.start(shadowOf(main).getNextStartedActivity(), LostAndFoundAddNewActivity.class);
        ((EditText) form.findViewById(R.id.et_title)).setText("雨伞");
        // Clearing earlier dialogs makes getLatestDialog return only the type dialog opened next.
        ShadowDialog.reset();
        form.findViewById(R.id.ll_type).performClick();
        until("the types show", () -> ShadowDialog.getLatestDialog() != null);
        // The item at index 3 must set the type to "雨具".
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
        assertEquals("雨具", ((TextView) form.findViewById(R.id.tv_type)).getText().toString());
        form.findViewById(R.id.ll_time).performClick();
        // Confirms the time picker, after which the date field must no longer be empty.
        StaffSession.confirm();
        assertTrue(((TextView) form.findViewById(R.id.tv_month_day)).getText().length() > 0);
        ((TextView) form.findViewById(R.id.tv_location_select)).setText("候机楼出发层");
        ((EditText) form.findViewById(R.id.et_detail)).setText("黑色长柄雨伞");
        ((EditText) form.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");

        Intent picker = pickPhotos(form);
        // An empty form allows three photos. After two are returned, the next picker allows one: 3
        // − 2 = 1.
        assertEquals("up to 3 photos", 3, picker.getIntExtra("EXTRA_MAX_CHOOSE_COUNT", 0));
        ArrayList<String> two = new ArrayList<>();
        two.add(photo("a.jpg"));
        two.add(photo("b.jpg"));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", two));
        assertEquals("one more after two", 1, pickPhotos(form).getIntExtra("EXTRA_MAX_CHOOSE_COUNT", 0));

        form.findViewById(R.id.btn_bottom).performClick();
        until("the form is sent", form::isFinishing);
        // Index 2 is the third record, the one added after the two the list first showed.
        Map<String, Object> saved = session.server.records("lost_items").get(2);
        assertEquals("雨伞", saved.get("itemName"));
        // imgPath is comma-separated, so two sent photos split into two parts.
        assertEquals(2, String.valueOf(saved.get("imgPath")).split(",").length);
        until("the list shows it", () -> adapter(list).getData().size() == 3);

        // isFromEmployee 0 opens the traveller's own list, which must hold only the new item.
        Intent mine = new Intent(main, LostAndFoundMyActivity.class).putExtra("isFromEmployee", 0);
        LostAndFoundMyActivity my = AppSession.start(mine, LostAndFoundMyActivity.class);
        RecyclerView myList = my.findViewById(R.id.recycler_view);
        until("my item shows", () -> adapter(myList).getData().size() == 1);

        // Earlier starts are cleared so the next started-for-result intent is the one from the
        // menu tap.
        shadowOf(my).clearNextStartedActivities();
        tapMenu(my, myList, 0, 0);
        Intent edit = shadowOf(my).getNextStartedActivityForResult().intent;
        assertEquals(LostAndFoundEditNewActivity.class.getName(), edit.getComponent().getClassName());
        LostAndFoundEditNewActivity editor = AppSession.start(edit, LostAndFoundEditNewActivity.class);
        assertEquals("雨伞", ((EditText) editor.findViewById(R.id.et_title)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_title)).setText("折叠雨伞");
        editor.findViewById(R.id.btn_bottom).performClick();
        // The wait reads the same saved map, so it passes only once the server updates that record
        // in place.
        until("the edit is saved", () -> "折叠雨伞".equals(saved.get("itemName")));

        ShadowDialog.reset();
        // Item 2 with a confirmation deletes the row, bringing the record count back to two.
        tapMenu(my, myList, 0, 2);
        StaffSession.confirm();
        until("it is deleted", () -> session.server.records("lost_items").size() == 2);
    }

    @Test
    public void twoPhotosOfTheSameNameFromTwoFoldersAreBothSent() throws Exception {
        LostAndFoundActivity main = AppSession.open(RouteConstant.LostAndFound, LostAndFoundActivity.class);
        main.findViewById(R.id.btn_bottom_two_right).performClick();
        LostAndFoundAddNewActivity form = AppSession.start(shadowOf(main).getNextStartedActivity(), LostAndFoundAddNewActivity.class);
        ((EditText) form.findViewById(R.id.et_title)).setText("雨伞");
        ShadowDialog.reset();
        form.findViewById(R.id.ll_type).performClick();
        until("the types show", () -> ShadowDialog.getLatestDialog() != null);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
        form.findViewById(R.id.ll_time).performClick();
        StaffSession.confirm();
        ((TextView) form.findViewById(R.id.tv_location_select)).setText("候机楼出发层");
        ((EditText) form.findViewById(R.id.et_detail)).setText("黑色长柄雨伞");
        ((EditText) form.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");

        // The folders are made here because photo() does not create parent folders.
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera").mkdirs();
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "download").mkdirs();
        ArrayList<String> two = new ArrayList<>();
        two.add(photo("camera/IMG_0001.jpg"));
        two.add(photo("download/IMG_0001.jpg"));
        shadowOf(form).receiveResult(pickPhotos(form), Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", two));

        form.findViewById(R.id.btn_bottom).performClick();
        until("the form is sent", form::isFinishing);
        Map<String, Object> saved = session.server.records("lost_items").get(2);
        assertEquals(2, String.valueOf(saved.get("imgPath")).split(",").length);
    }

    @Test
    public void staffHandleAnUndisposedItem() {
        LostAndFoundEmployeeIndexActivity index = AppSession.open(RouteConstant.LostAndFoundEmployee, LostAndFoundEmployeeIndexActivity.class);
        // The undisposed list is found inside the view pager vp.
        RecyclerView undisposed = index.findViewById(R.id.vp).findViewById(R.id.recycler_view);
        until("the undisposed item shows", () -> adapter(undisposed).getData().size() == 1);
        undisposed.getLayoutManager().findViewByPosition(0).performClick();
        Intent next = shadowOf(index).getNextStartedActivity();
        LostDisposedDetailDisposeActivity detail = AppSession.start(next, LostDisposedDetailDisposeActivity.class);
        assertEquals("黑色钱包", ((TextView) detail.findViewById(R.id.tv_item_name)).getText().toString());
        // Disposing must set record 0's lostStatus to "已处理" and its assistanceUserId to the
        // session user 10001, after which the undisposed list empties.
        detail.findViewById(R.id.btn_bottom).performClick();
        Map<String, Object> item = session.server.records("lost_items").get(0);
        until("it is handled", () -> "已处理".equals(item.get("lostStatus")));
        assertEquals(10001L, ((Number) item.get("assistanceUserId")).longValue());
        until("it leaves the undisposed list", () -> adapter(undisposed).getData().isEmpty());
    }
}
