/*
 * Calls the login and account presenters directly, with small view classes that only record what
 * they are called with; each test waits with until for one field to be set, then asserts on it.
 * BaseApplication.isAES is static and shared by the process, so it goes back to false before and
 * after every test. AES tests turn it on and may set the hint of the "AES - AES" rule in the
 * server's route_rules records. The SMS tests read the code the server stored in sms_codes and
 * send it back to finish a password reset or a phone change.
 */
package com.galvera.main.presenter;

import android.app.Activity;
import android.app.Application;

import com.galvera.libbase.base.BaseApplication;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.libutils.common.AESUtils;
import com.galvera.main.contract.LoginContract;
import com.galvera.main.contract.ResultCContract;
import com.galvera.main.contract.ResultContract;
import com.galvera.main.contract.ResultTwoContract;
import com.galvera.main.contract.UserContract;
import com.galvera.testing.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.galvera.testing.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * 登录与账号的规则,经界面所用的 presenter 与 repository 走到服务端替身:
 * AES 开关下登录字段加密发出、用户信息解密返回;员工与旅客分别回调;错误回到 loadFail / 登录失败;
 * 短信验证码重置密码与更换手机号的参数次序。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginAccountRulesTest {

    /**
     * Tests read and edit the server's users, route_rules and sms_codes records through this rule.
     */
    @Rule
    public final StandInServer server = new StandInServer();

    @Before
    public void plainFields() {
        // isAES is a static field, so a value left by another test would change how fields are
        // sent.
        BaseApplication.isAES = false;
    }

    @After
    public void plainFieldsAgain() {
        // Turned off again so a test that switched AES on leaves it off for the tests after it.
        BaseApplication.isAES = false;
    }

    @Test
    public void plainLoginRoutesStaffAndTravellerToTheirCallbacks() {
        UserView traveller = new UserView();
        new LoginPresenter(traveller).login("13800000001", "Aa123456", "device-1", true, "", "PHONE");
        // Waiting for either callback lets the asserts below tell which branch the presenter took.
        until("the traveller login", () -> traveller.traveller != null || traveller.staff != null);
        assertNull(traveller.staff);
        assertEquals("13800000001", traveller.traveller.getPhone());

        UserView staff = new UserView();
        new LoginPresenter(staff).login("13800000002", "Aa123456", "device-2", true, "", "PHONE");
        until("the staff login", () -> staff.traveller != null || staff.staff != null);
        assertNull(staff.traveller);
        // A staff profile carries its department, here "地面服务部".
        assertEquals("地面服务部", staff.staff.getDept().getDeptName());
    }

    @Test
    public void aesLoginDecryptsTheProfileItGetsBack() {
        BaseApplication.isAES = true;
        // Gives the "AES - AES" rule a hint of "AES"; the encrypted-send test below runs without
        // one.
        aesRule("AES");
        UserView view = new UserView();
        new LoginPresenter(view).login("13800000001", "Aa123456", "device-1", true, "", "PHONE");
        until("the AES login", () -> view.traveller != null || view.loginError != null);
        // Phone, nickname and ID number arrive in plain text, so the profile was decrypted before
        // it reached the view.
        assertEquals("13800000001", view.traveller.getPhone());
        assertEquals("小王", view.traveller.getNickname());
        assertEquals("370202199001011237", view.traveller.getIdCardNo());
    }

    @Test
    public void aesLoginSendsUserNameAndPasswordEncrypted() {
        // 服务端不解密(规则无 hint),只认得按密文保存的账号
        BaseApplication.isAES = true;
        // The account is stored only in cipher form, so it matches only if the presenter encrypts
        // username and password with the same key and IV; a fixed IV gives the same cipher each
        // time, which makes an equality match possible.
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", 10009L);
        user.put("username", AESUtils.encrypt("13900000009", AESUtils.AES_KEY, AESUtils.AES_IV));
        user.put("phone", AESUtils.encrypt("13900000009", AESUtils.AES_KEY, AESUtils.AES_IV));
        user.put("password", AESUtils.encrypt("Bb123456", AESUtils.AES_KEY, AESUtils.AES_IV));
        user.put("userType", "旅客");
        // Adds this account to the users records next to the seed users.
        server.records("users").add(user);

        UserView view = new UserView();
        new LoginPresenter(view).login("13900000009", "Bb123456", "device-9", true, "", "PHONE");
        until("the login", () -> view.traveller != null || view.loginError != null);
        assertNull(view.loginError);
        // The phone was stored encrypted yet arrives plain, so the returned profile was decrypted
        // as well.
        assertEquals("13900000009", view.traveller.getPhone());
    }

    @Test
    public void wrongPasswordReachesTheLoginError() {
        UserView view = new UserView();
        // A wrong password ends in onError6 and no user callback.
        new LoginPresenter(view).login("13800000001", "wrong-password", "device-1", true, "", "PHONE");
        until("the login error", () -> view.traveller != null || view.loginError != null);
        assertNull(view.traveller);
        assertNotNull(view.loginError);
    }

    @Test
    public void aesProfileQueryComesBackDecrypted() {
        BaseApplication.isAES = true;
        aesRule("AES");
        ProfileView view = new ProfileView();
        // The profile for the given phone comes back through onUserLoaded after deleteProfile.
        new UserProfilePresenter(view).deleteProfile("13800000002");
        until("the profile", () -> view.user != null || view.failed != null);
        assertEquals("李娜", view.user.getRealname());
        assertEquals("13800000002", view.user.getPhone());
    }

    @Test
    public void unknownProfileReachesLoadFail() {
        ProfileView view = new ProfileView();
        // A number with no record ends in loadFail instead of a profile.
        new UserProfilePresenter(view).deleteProfile("13999999999");
        until("the load failure", () -> view.user != null || view.failed != null);
        assertNull(view.user);
        assertNotNull(view.failed);
    }

    @Test
    public void smsCodeResetsThePassword() {
        UserView codeView = new UserView();
        // sendCode gets empty arguments, so the number comes from getInput, and input must be set
        // before the call.
        codeView.input = "13800000001";
        new LoginPresenter(codeView).sendCode("", "");
        until("the SMS code", () -> codeView.result != null || codeView.checkError != null);
        assertEquals(200, codeView.result.getCode());
        // Index 0 is the code this test just had sent.
        String code = (String) server.records("sms_codes").get(0).get("code");

        ResetView resetView = new ResetView();
        // Arguments: phone, the SMS code, the new password, then the phone again.
        new CaptchaPresenter(resetView).submit("13800000001", code, "Cc654321", "13800000001");
        until("the password reset", () -> resetView.result != null || resetView.failed != null);
        assertEquals(200, resetView.result.getCode());
        // With isAES off the new password is stored as plain text in the first users record.
        assertEquals("Cc654321", server.records("users").get(0).get("password"));
    }

    @Test
    public void smsCodeToTheNewNumberChangesThePhone() {
        CodeView codeView = new CodeView();
        // changePassword here sends a code to the new number 13900000001, and the result comes
        // back through CodeView's onResult.
        new PasswordPresenter(codeView).changePassword("13900000001", "", "");
        until("the SMS code", () -> codeView.result != null || codeView.failed != null);
        assertEquals(200, codeView.result.getCode());

        ChangePhoneView changeView = new ChangePhoneView();
        // Order: current phone, the code sent to the new number, then the new number.
        new AccountPresenter(changeView).submit("13800000001", (String) server.records("sms_codes").get(0).get("code"), "13900000001");
        until("the phone change", () -> changeView.result != null || changeView.failed != null);
        assertEquals(200, changeView.result.getCode());
        // The first users record now holds the new number.
        assertEquals("13900000001", server.records("users").get(0).get("phone"));
    }

    // ------------------------------------------------------------------ helpers

    private void aesRule(String hint) {
        // Every rule named "AES - AES" gets the hint; other rules are left alone.
        for (Map<String, Object> rule : server.records("route_rules")) {
            if ("AES - AES".equals(rule.get("ruleName"))) {
                rule.put("hint", hint);
            }
        }
    }

    /**
     * Base for the test views: the loading calls do nothing, loadFail keeps the message, and
     * getSelfActivity gives null because no activity exists.
     */
    private abstract static class View {
        String failed;

        public void showLoading() {
        }

        public void hideLoading() {
        }

        public void loadFail(String msg) {
            // String.valueOf turns a null message into "null", so failed is set even then and the
            // wait still ends.
            failed = String.valueOf(msg);
        }

        public <T extends Activity> T getSelfActivity() {
            return null;
        }
    }

    /**
     * One class takes both the login and the SMS-code callbacks: travellers land in traveller
     * through onUserLoaded, staff in staff through onUserChecked.
     */
    private static class UserView extends View implements UserContract.View2 {
        String input;
        UserDtoFromGateWay traveller;
        UserDtoFromGateWay staff;
        String loginError;
        String checkError;
        BaseResult result;

        @Override
        public void onUserLoaded(UserDtoFromGateWay user) {
            traveller = user;
        }

        @Override
        public void onUserChecked(UserDtoFromGateWay user) {
            staff = user;
        }

        @Override
        public void onError6(String hint) {
            // Also stored through String.valueOf, so a null hint still ends the wait.
            loginError = String.valueOf(hint);
        }

        @Override
        public void onCheckError(String errMsg) {
            checkError = String.valueOf(errMsg);
        }

        @Override
        public String getInput() {
            // The phone number sendCode reads.
            return input;
        }

        @Override
        public void onResult(BaseResult result) {
            this.result = result;
        }
    }

    /**
     * Keeps only the profile; the other two callbacks are ignored.
     */
    private static class ProfileView extends View implements LoginContract.View2 {
        UserDtoFromGateWay user;

        @Override
        public void onUserLoaded(UserDtoFromGateWay user) {
            this.user = user;
        }

        @Override
        public void onResult4(BaseResult result) {
        }

        @Override
        public void onError3(String errMsg) {
        }
    }

    /**
     * The reset result comes as BaseResult2, unlike the BaseResult of the other views.
     */
    private static class ResetView extends View implements ResultTwoContract.View2 {
        BaseResult2 result;

        @Override
        public void onResult(BaseResult2 result) {
            this.result = result;
        }
    }

    private static class CodeView extends View implements ResultCContract.View2 {
        BaseResult result;

        @Override
        public void onResult(BaseResult result) {
            this.result = result;
        }
    }

    /**
     * The phone change result arrives through onResult3.
     */
    private static class ChangePhoneView extends View implements ResultContract.View2 {
        BaseResult result;

        @Override
        public void onResult3(BaseResult result) {
            this.result = result;
        }
    }
}
