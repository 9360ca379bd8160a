/*
 * Covers the 我的 tab of both homes. On the traveller side: 移动值机 check-in with its one-time consent
 * and identity popups, the theme picker, and the version check. On the staff side: switching
 * between the traveller and staff homes and the 综合服务平台 password login. mineOf opens a home and
 * waits until its mine fragment has a view, which every test needs before it can tap anything.
 * Results are read from the server's records, the stored preferences, the skin manager and the
 * latest dialog or popup.
 */
package com.galvera.main.ui.fragment;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.galvera.libbase.base.bean.OperateAppSPUtil;
import com.galvera.libbase.base.view.ServiceDialogUtils;
import com.galvera.main.AppTest;
import com.galvera.main.R;
import com.galvera.main.ui.activity.EmployeeMainActivity;
import com.galvera.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.SkinCompatManager;

/**
 * The traveller's 我的 tab (移动值机 consent, theme picker, version check), the staff 我的 tab,
 * switching between the two homes, and the 综合服务平台 login the staff screens ask for.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabsTest extends AppTest {

    /** The last tab's view of a freshly opened home. */
    private View mineOf(Class<? extends android.support.v4.app.FragmentActivity> home) throws InterruptedException {
        // The fragment is searched by type, not by position, so the same helper serves both
        // MainActivity and EmployeeMainActivity.
        android.support.v4.app.FragmentActivity screen = open(home, new Intent(app, home));
        // A one-element array because the lambda below can only capture effectively final locals.
        Fragment[] mine = new Fragment[1];
        until("the mine tab", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment || f instanceof EmployeeMineFragment) {
                    mine[0] = f;
                }
            }
            // Waiting for the view as well as the fragment matters, since a fragment may be added
            // before its view is created.
            return mine[0] != null && mine[0].getView() != null;
        });
        return mine[0].getView();
    }

    @Test
    public void checkInAsksForConsentOnceThenGetsItsSignedPage() throws Exception {
        loginAs("13800000001");
        View mine = mineOf(MainActivity.class);
        mine.findViewById(R.id.ll_checkin).performClick();
        // The first tap shows the consent popup, not the check-in page.
        PopupWindow consent = shadowOf(app).getLatestPopupWindow();
        assertTrue(consent.isShowing());
        consent.getContentView().findViewById(R.id.btn_agree).performClick();
        List<Map<String, Object>> checkins = server.records("checkins");
        until("the first check-in request", () -> checkins.size() == 1);
        // Agreeing is saved in the app preferences, which is why the second tap needs no consent.
        assertTrue(OperateAppSPUtil.getAgreeNoteCheckInFirst());
        assertNotNull(checkins.get(0).get("sign"));
        // User 13800000001 already has an ID card stored, so it is sent without asking.
        assertEquals("the stored ID card goes with it", "370202199001011237", checkins.get(0).get("certNo"));

        mine.findViewById(R.id.ll_checkin).performClick();
        // The latest popup is still the consent one, so no new popup appeared before the second
        // request.
        assertEquals("no second consent", consent, shadowOf(app).getLatestPopupWindow());
        until("the second check-in request", () -> checkins.size() == 2);
    }

    @Test
    public void checkInAfterTheIdentityPopupCarriesTheIdCardAndPhone() throws Exception {
        // This user has no stored ID card, so after consent a second popup asks for the name and
        // ID card.
        loginAs("13800000003");
        View mine = mineOf(MainActivity.class);
        mine.findViewById(R.id.ll_checkin).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_agree).performClick();
        View identity = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) identity.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) identity.findViewById(R.id.et_icard)).setText("11010519491231002X");
        identity.findViewById(R.id.btn_bottom).performClick();
        List<Map<String, Object>> checkins = server.records("checkins");
        until("the check-in request", () -> checkins.size() == 1);
        assertEquals("11010519491231002X", checkins.get(0).get("certNo"));
        // The request carries the typed ID card and the login phone number.
        assertEquals("13800000003", checkins.get(0).get("mobile"));
    }

    @Test
    public void themePickerLoadsTheSkinAndOffersVipToMembersOnly() throws Exception {
        loginAs("13800000001");
        View mine = mineOf(MainActivity.class);
        mine.findViewById(R.id.tv_theam).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        // This user is a 大众会员, so the VIP theme frame is hidden.
        assertEquals("大众会员 gets no VIP theme", View.GONE, panel.findViewById(R.id.fl_vip).getVisibility());
        panel.findViewById(R.id.rb_green).performClick();
        // Choosing green loads the skin named green, stores 1 under change_theme_key and closes
        // the panel.
        assertEquals("green", SkinCompatManager.getInstance().getCurSkinName());
        assertEquals(1, prefs("ApsesTheam").getSharedPreference("change_theme_key", 0));
        assertFalse(panel.isShowing());
    }

    @Test
    public void versionCheckSaysLatestOrMarksTheNewOne() throws Exception {
        // No login here: the version check runs for a logged-out user too.
        View mine = mineOf(MainActivity.class);
        mine.findViewById(R.id.ll_check_version).performClick();
        until("the toast 目前已经是最新版本", () -> "目前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_new).getVisibility());

        // Copies the first app_versions record and raises its version to 1.1.0 and build to 2, so
        // the next check finds a newer release.
        Map<String, Object> newer = new HashMap<>(server.records("app_versions").get(0));
        newer.put("version", "1.1.0");
        newer.put("build", 2);
        server.records("app_versions").add(newer);
        mine.findViewById(R.id.ll_check_version).performClick();
        until("the new-version mark", () -> mine.findViewById(R.id.tv_new).getVisibility() == View.VISIBLE);
    }

    @Test
    public void staffSwitchToTheTravellerSideAndBack() throws Exception {
        signIn("13800000002", "Aa123456");
        View staffMine = mineOf(EmployeeMainActivity.class);
        staffMine.findViewById(R.id.ll_exchange).performClick();
        opened(MainActivity.class);
        // The home in use is saved under source in the Apses preferences: traveller here, staff
        // after switching back.
        assertEquals("traveller", prefs("Apses").getSharedPreference("source", ""));

        View mine = mineOf(MainActivity.class);
        // The traveller home shows the switch only once it knows the user is staff, so the test
        // waits for it to appear.
        until("the switch back to the staff home", () -> mine.findViewById(R.id.ll_exchange).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.ll_exchange).performClick();
        opened(EmployeeMainActivity.class);
        assertEquals("staff", prefs("Apses").getSharedPreference("source", ""));
    }

    @Test
    public void servicePlatformLoginIsKeptAndRenewedOnTheNextStaffStart() throws Exception {
        signIn("13800000002", "Aa123456");
        open(EmployeeMainActivity.class, new Intent(app, EmployeeMainActivity.class));
        // what a staff screen does when the platform answers 403 (RxServiceCommonObserver)
        ServiceDialogUtils.getInstance().showServiceDialog(10002, "请确认是否为综合服务平台服务人员", true, null);
        ShadowDialog.getLatestDialog().findViewById(com.galvera.libbase.R.id.btn_ok).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(com.galvera.libbase.R.id.et_pwd)).setText("wrong");
        password.findViewById(com.galvera.libbase.R.id.btn_confirm).performClick();
        // A wrong password gets the 认证失败 toast and leaves the password dialog open for a second
        // try.
        until("the toast 认证失败", () -> "认证失败".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) password.findViewById(com.galvera.libbase.R.id.et_pwd)).setText("Aa123456");
        password.findViewById(com.galvera.libbase.R.id.btn_confirm).performClick();
        // A valid password stores a per-user flag and a user code in the Apses_service preferences
        // and creates one service session.
        until("the staff service-platform user", () -> "ture".equals(prefs("Apses_service").getSharedPreference("service_isuser10002", "")));
        assertEquals("FW0501", prefs("Apses_service").getSharedPreference("service_usercode", ""));
        assertEquals(1, server.records("service_sessions").size());

        open(EmployeeMainActivity.class, new Intent(app, EmployeeMainActivity.class));
        // Opening the staff home again with those preferences creates a second service session
        // without asking for the password.
        until("the second service-platform session", () -> server.records("service_sessions").size() == 2);
    }
}
