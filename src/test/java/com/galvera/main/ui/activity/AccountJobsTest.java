/*
 * Drives each account task through the real screens and checks the result in the server's records,
 * the saved preferences and the login state. Login covers both an SMS code and a password. A first
 * login leads to setting a password, and the splash screen signs in again only when that is
 * chosen. Password reset puts a graphic code first while BaseApplication.SAFETY is on, and the
 * 账户与安全 screen changes the password or phone number and deletes the account. Tests read the codes
 * the app requested from server.records, so no code is hard-coded.
 */
package com.galvera.main.ui.activity;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.galvera.libbase.base.BaseApplication;
import com.galvera.libbase.base.LoginStateTool;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.main.AppTest;
import com.galvera.main.R;
import com.galvera.main.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * The account jobs as a user does them from the login screen, the splash screen, the mine tab and
 * 账户与安全, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTest {

    /** The newest SMS code the server sent to the phone. */
    private String smsCode(String phone) {
        // Scans every sms_codes record and keeps the last match for the phone, so a later record
        // replaces an earlier one. The result is null when no code was sent to that number, which
        // is what the waits below poll on.
        String code = null;
        for (Map<String, Object> m : server.records("sms_codes")) {
            if (phone.equals(m.get("phone"))) {
                code = (String) m.get("code");
            }
        }
        return code;
    }

    @Test
    public void logInWithAnSmsCode() throws Exception {
        LoginActivity login = loginScreen();
        tap(login, R.id.tv_login_code);
        type(login, R.id.et_login_job_no, "13800000001");
        tap(login, R.id.tv_sendmsg);
        // The send button must be disabled right after the tap, before any answer arrives.
        assertFalse("no second code for 30 s", login.findViewById(R.id.tv_sendmsg).isEnabled());
        until("the SMS code sent", () -> smsCode("13800000001") != null);
        until("the toast 验证码已发送", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String sent = smsCode("13800000001");
        // The password field is still empty after the code arrives, so the user must type the code
        // in by hand.
        assertEquals("the code comes by SMS alone", "", ((EditText) login.findViewById(R.id.et_login_password)).getText().toString());
        // Picks a code that cannot be the sent one: if the server sent 000000 the test types
        // 111111, otherwise 000000, so the first login always fails.
        type(login, R.id.et_login_password, "000000".equals(sent) ? "111111" : "000000");
        tap(login, R.id.btn_login_login);
        until("the toast 用户名或密码错误", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The pause comes before retyping, so the next toast check is not satisfied by the earlier
        // toast.
        pause();
        type(login, R.id.et_login_password, sent);
        tap(login, R.id.btn_login_login);
        opened(MainActivity.class);
        assertEquals(10001L, OperateUserInfoSPUtil.getUserId());
        List<Map<String, Object>> sessions = server.records("sessions");
        // Only the newest session is checked, because the list is read after the last login.
        assertEquals("VERIFY_CODE", sessions.get(sessions.size() - 1).get("loginType"));
    }

    @Test
    public void aFirstLoginSetsThePasswordBeforeTheHome() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.et_login_job_no, "13800000003");
        type(login, R.id.et_login_password, "123456");
        tap(login, R.id.btn_login_login);
        SetPwdActivity setPwd = opened(SetPwdActivity.class);
        type(setPwd, R.id.et_pwd, "Dd123456");
        type(setPwd, R.id.et_confirm_pwd, "Dd123456");
        tap(setPwd, R.id.btn_login_login);
        opened(MainActivity.class);
        // The password set on SetPwdActivity reaches the server, and firstLogin is cleared, so the
        // next login goes straight to the home.
        assertEquals("Dd123456", user("13800000003").get("password"));
        assertEquals(false, user("13800000003").get("firstLogin"));
    }

    @Test
    public void autoLoginSignsInAgainOnlyWhenChosen() throws Exception {
        // Logs in and saves a password but leaves auto-login unset, so the first splash start must
        // reach the home without recording a session.
        loginAs("13800000001");
        OperateUserInfoSPUtil.saveUserPwd("Aa123456");
        Robolectric.buildActivity(SplashActivity.class).setup();
        opened(MainActivity.class);
        assertTrue("without auto-login nobody signs in", server.records("sessions").isEmpty());

        // Auto-login stays on for the rest of the test, so the third splash start differs from the
        // second only in the empty saved password.
        OperateUserInfoSPUtil.saveAutoLogin(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        opened(MainActivity.class);
        assertEquals("13800000001", server.records("sessions").get(0).get("username"));

        OperateUserInfoSPUtil.saveUserPwd("");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull("no saved password: the login screen", started(LoginActivity.class));
    }

    @Test
    public void forgotPasswordAsksTheGraphicCodeFirstWhileSafetyIsOn() throws Exception {
        // SAFETY is a static flag shared by every test; the finally block resets it so later tests
        // run with it off.
        BaseApplication.SAFETY = true;
        server.records("route_rules").get(1).put("hint", "true");
        try {
            LoginActivity login = loginScreen();
            tap(login, R.id.tv_forgot_pwd);
            ForgotPwdActivity forgot = opened(ForgotPwdActivity.class);
            type(forgot, R.id.et_phone, "13800000001");

            // Two rounds on the same screen: first a wrong graphic code, then the right one, each
            // starting from a fresh tap on the send button.
            for (boolean right : new boolean[]{false, true}) {
                tap(forgot, R.id.tv_sendmsg);
                PopupWindow captcha = shadowOf(app).getLatestPopupWindow();
                List<Map<String, Object>> codes = server.records("graph_codes");
                // Waits until the popup is showing, a graphic code is recorded and the image is
                // drawn, so the code the test reads matches what the popup shows.
                until("the graphic code", () -> captcha.isShowing() && !codes.isEmpty()
                        && ((ImageView) captcha.getContentView().findViewById(R.id.iv_captcha)).getDrawable() != null);
                EditText field = captcha.getContentView().findViewById(R.id.et_captcha);
                // The right answer is the newest graphic_codes record, since each tap on the send
                // button can add another.
                field.setText(right ? (String) codes.get(codes.size() - 1).get("code") : "x");
                captcha.getContentView().findViewById(R.id.btn_confirm).performClick();
                if (!right) {
                    until("the toast 图形验证码错误", () -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
                    // A wrong graphic code must stop the SMS request, so no code exists yet for
                    // the number.
                    assertNull("no SMS without the graphic code", smsCode("13800000001"));
                    pause();
                }
            }
            until("the SMS code sent", () -> smsCode("13800000001") != null);
            type(forgot, R.id.et_code, smsCode("13800000001"));
            type(forgot, R.id.et_pwd, "Ee123456");
            type(forgot, R.id.et_confirm_pwd, "Ee123456");
            tap(forgot, R.id.btn_confirm);
            opened(MainActivity.class);
            assertEquals("Ee123456", user("13800000001").get("password"));
        } finally {
            BaseApplication.SAFETY = false;
        }
    }

    private AccountSetActivity accountSet() {
        // isFromEmployee is false, so the screen opens for a traveller account.
        Intent intent = new Intent(app, AccountSetActivity.class).putExtra("isFromEmployee", false);
        return open(AccountSetActivity.class, intent);
    }

    @Test
    public void changeThePasswordWithAnSmsCode() throws Exception {
        loginAs("13800000001");
        tap(accountSet(), R.id.ll_change_pwd);
        ForgotPwdActivity change = opened(ForgotPwdActivity.class);
        // The phone field is disabled here, unlike on the forgot-password path, so the code can
        // only go to the logged-in number.
        assertFalse("the own number is fixed", change.findViewById(R.id.et_phone).isEnabled());
        tap(change, R.id.tv_sendmsg);
        until("the SMS code sent", () -> smsCode("13800000001") != null);
        type(change, R.id.et_code, smsCode("13800000001"));

        type(change, R.id.et_pwd, "Cc123456");
        type(change, R.id.et_confirm_pwd, "Cc654321");
        tap(change, R.id.btn_confirm);
        // Mismatched passwords (Cc123456 and Cc654321) must show a dialog and leave the screen
        // open; the dialog is dismissed before the matching retry.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue("two different passwords get a tip", tip.isShowing());
        tip.dismiss();
        pause();

        type(change, R.id.et_confirm_pwd, "Cc123456");
        tap(change, R.id.btn_confirm);
        opened(MainActivity.class);
        assertEquals("Cc123456", user("13800000001").get("password"));
    }

    @Test
    public void changeThePhoneNumberWithACodeSentToTheNewOne() throws Exception {
        loginAs("13800000001");
        tap(accountSet(), R.id.ll_change_phone);
        ChangePhoneNumActivity change = opened(ChangePhoneNumActivity.class);
        // Entering the current number counts as no new number and gets the 请输入新的手机号! toast.
        type(change, R.id.et_new_phone, "13800000001");
        tap(change, R.id.ll_right_title2);
        assertEquals("请输入新的手机号!", ShadowToast.getTextOfLatestToast());
        pause();
        type(change, R.id.et_new_phone, "13900000009");
        tap(change, R.id.ll_right_title2);

        ChangePhoneNumReciveCodeActivity codeScreen = opened(ChangePhoneNumReciveCodeActivity.class);
        tap(codeScreen, R.id.tv_sendmsg);
        until("the code sent to the new number", () -> smsCode("13900000009") != null);
        type(codeScreen, R.id.et_code, smsCode("13900000009"));
        tap(codeScreen, R.id.ll_right_title2);
        // The confirmation dialog appears only after the server accepts the code, so the test
        // polls for it before pressing its positive button.
        until("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        opened(LoginActivity.class);
        // The user record is now found under the new number, and nothing is found under the old
        // one.
        assertNotNull(user("13900000009"));
        assertNull(user("13800000001"));
    }

    @Test
    public void deleteTheAccount() throws Exception {
        signIn("13800000001", "Aa123456");
        tap(accountSet(), R.id.ll_user_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After deletion the app returns to MainActivity logged out, rather than to the login
        // screen.
        opened(MainActivity.class);
        assertNull(user("13800000001"));
        assertFalse(LoginStateTool.isLogined());
    }

    @Test
    public void logOutFromTheMineTab() throws Exception {
        loginAs("13800000001");
        // Seeds a session for user 10001 so the logout call has something to remove at the server.
        Map<String, Object> session = new java.util.HashMap<>();
        session.put("userId", 10001);
        server.records("sessions").add(session);
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        // The mine tab is read as the fragment at index 3 of the home's fragment list.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().get(3);
        mine.getView().findViewById(R.id.btn_bottom).performClick();
        opened(LoginActivity.class);
        assertTrue(server.records("sessions").isEmpty());
        assertFalse(LoginStateTool.isLogined());
        // Logging out opens the login screen and also finishes the home, so Back cannot return to
        // it.
        assertTrue(main.isFinishing());
    }
}
