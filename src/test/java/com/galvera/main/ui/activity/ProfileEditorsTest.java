/*
 * Drives the editors that MineUserInfoActivity starts for a result: nickname, real name with ID
 * card, and the licence-plate list with its own editor. Robolectric does not pass a finished
 * child's result back to its parent here. child() therefore opens the screen the parent asked for
 * and records its request code, and back() hands the child's result to the parent's
 * onActivityResult. Each test then checks both the screen and the user record at the server. Every
 * test starts on the profile screen once the nickname 小王 has loaded.
 */
package com.galvera.main.ui.activity;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galvera.main.AppTest;
import com.galvera.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The profile editors reached from 个人资料 (MineUserInfoActivity): nickname, real name and ID card,
 * and the licence plates with their editor, each saved at the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditorsTest extends AppTest {
    /**
     * Set again by openProfile before each test and used as the parent of every editor.
     */
    private MineUserInfoActivity profile;

    @Before
    public void openProfile() throws Exception {
        loginAs("13800000001");
        profile = open(MineUserInfoActivity.class, new Intent(app, MineUserInfoActivity.class).putExtra("isFromEmployee", false));
        TextView nickname = profile.findViewById(R.id.tv_nickname);
        // Waits for the profile data to load, so the later edits begin from the server's values.
        until("the nickname 小王", () -> "小王".contentEquals(nickname.getText()));
    }

    /** The screen the parent started for a result, opened. */
    private <T extends Activity> T child(Activity parent, Class<T> screen, int[] requestCode) {
        // Takes the newest start-for-result from the parent, checks it targets the expected class,
        // and passes its request code out through the one-element array, because the method
        // already returns the opened screen.
        ShadowActivity.IntentForResult next = shadowOf(parent).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        requestCode[0] = next.requestCode;
        return open(screen, next.intent);
    }

    /** The child finished: its result goes back to the parent, as the phone hands it. */
    private static void back(Activity parent, int requestCode, Activity child) {
        // The child must have finished before its result code and intent are read and passed back.
        assertTrue(child.isFinishing());
        // onActivityResult is called by reflection with the child's result code and intent, in
        // place of the delivery the device would make.
        ReflectionHelpers.callInstanceMethod(parent, "onActivityResult",
                ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, shadowOf(child).getResultCode()),
                ClassParameter.from(Intent.class, shadowOf(child).getResultIntent()));
    }

    @Test
    public void editTheNickname() throws Exception {
        // Holder for the request code that child() writes and back() later uses.
        int[] code = new int[1];
        tap(profile, R.id.ll_nickname);
        MineUserInfoEditActivity edit = child(profile, MineUserInfoEditActivity.class, code);
        type(edit, R.id.et_userinfo, "飞翔的小王");
        tap(edit, R.id.btn_bottom);
        back(profile, code[0], edit);
        TextView nickname = profile.findViewById(R.id.tv_nickname);
        until("the nickname 飞翔的小王", () -> "飞翔的小王".contentEquals(nickname.getText()));
        assertEquals("飞翔的小王", user("13800000001").get("nickname"));
    }

    @Test
    public void editTheRealNameAndAValidIdCard() throws Exception {
        int[] code = new int[1];
        tap(profile, R.id.ll_auth);
        MineUserInfoAuthEditActivity edit = child(profile, MineUserInfoAuthEditActivity.class, code);
        type(edit, R.id.et_name, "王晓明");
        // A six-digit number is rejected with a toast, and the editor stays open for the retry.
        type(edit, R.id.et_icard, "123456");
        tap(edit, R.id.btn_bottom);
        assertEquals("请输入符合格式的身份证", ShadowToast.getTextOfLatestToast());
        pause();
        type(edit, R.id.et_icard, "11010519491231002X");
        tap(edit, R.id.btn_bottom);
        // After a valid ID card the editor finishes without going through back(), so only the
        // server record is checked.
        until("the editor to finish", edit::isFinishing);
        assertEquals("王晓明", user("13800000001").get("realname"));
        assertEquals("11010519491231002X", user("13800000001").get("idCardNo"));
    }

    @Test
    public void addAPlateAfterAnInvalidAndADuplicateOneThenDeleteOne() throws Exception {
        int[] listCode = new int[1];
        int[] editCode = new int[1];
        tap(profile, R.id.ll_plate);
        PlateNumListProActivity plates = child(profile, PlateNumListProActivity.class, listCode);
        RecyclerView list = plates.findViewById(R.id.rlv);
        // One plate is already stored before the editor runs, which is what lets the duplicate
        // check below trigger.
        until("one plate listed", () -> list.getAdapter().getItemCount() == 1);

        tap(plates, R.id.ll_add_carnum);
        MineUserInfoPlateNumEditActivity edit = child(plates, MineUserInfoPlateNumEditActivity.class, editCode);
        // AB123 fails the plate format and is rejected.
        type(edit, R.id.et_userinfo, "AB123");
        tap(edit, R.id.btn_bottom);
        assertEquals("添加失败，请输入正确的车牌号!", ShadowToast.getTextOfLatestToast());
        pause();
        // The lowercase 鲁b12345 still matches the stored 鲁B12345, so the duplicate check ignores
        // case.
        type(edit, R.id.et_userinfo, "鲁b12345");
        tap(edit, R.id.btn_bottom);
        assertEquals("the list has it, whatever the case", "该车牌号已添加过了", ShadowToast.getTextOfLatestToast());
        pause();
        type(edit, R.id.et_userinfo, "鲁a88888");
        tap(edit, R.id.btn_bottom);
        back(plates, editCode[0], edit);
        // Plates are stored uppercased and joined with semicolons in list order, so the new one
        // follows the existing one.
        until("both plates at the server", () -> "鲁B12345;鲁A88888".equals(user("13800000001").get("plateNo")));
        until("two plates listed", () -> list.getAdapter().getItemCount() == 2);

        // A RecyclerView creates its rows only during layout, so it is measured and laid out at
        // 1000 by 1000 pixels before row 0 is read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Deletes the first row and confirms the dialog; the server then keeps only 鲁A88888, so
        // row 0 held 鲁B12345.
        list.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("one plate left at the server", () -> "鲁A88888".equals(user("13800000001").get("plateNo")));
    }
}
