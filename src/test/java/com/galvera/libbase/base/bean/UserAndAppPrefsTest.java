/*
 * Robolectric tests of the preference helpers. OperateUserInfoSPUtil keeps the user and login
 * options in the Apses file. Login state is derived from the saved user. OperateAppSPUtil reads
 * app settings that survive clearing Apses. Getters fall back to an empty string, false, 0 or null
 * when nothing is stored.
 */
package com.galvera.libbase.base.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvera.libbase.base.LoginStateTool;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 登录态、用户信息(Apses)与应用设置(ApsesSet)的存取规则
 */
@RunWith(RobolectricTestRunner.class)
public class UserAndAppPrefsTest {

    /**
     * Gateway user as JSON: userId 42, a username, a phone, firstLogin true, and a nested dept
     * whose name is stored flat as deptName.
     */
    private static final String USER_JSON = "{\"userId\":42,\"username\":\"lk001\",\"phone\":\"13800000000\","
            + "\"nickname\":\"旅客\",\"userType\":\"旅客\",\"vip\":\"大众会员\",\"firstLogin\":true,"
            + "\"dept\":{\"deptName\":\"运行部\"}}";

    @Before
    public void clearPrefs() {
        // Both files start empty, so each default checked below is the nothing-stored case.
        prefs("Apses").clear();
        prefs("ApsesSet").clear();
    }

    @Test
    public void loginStateFollowsTheSavedUser() {
        // With nothing saved there is no login, no user object and an empty user name.
        assertFalse(LoginStateTool.isLogined());
        assertNull(OperateUserInfoSPUtil.getUserDtoFromGateWay());
        assertEquals("", OperateUserInfoSPUtil.getUserName());

        // saveUserInfo alone makes isLogined true and exposes userId and username through the
        // getters.
        OperateUserInfoSPUtil.saveUserInfo(user());
        assertTrue(LoginStateTool.isLogined());
        assertEquals(42L, OperateUserInfoSPUtil.getUserId());
        assertEquals("lk001", OperateUserInfoSPUtil.getUserName());

        // 重新登录前清掉用户信息即为未登录
        OperateUserInfoSPUtil.operateUserInfoReLogin(prefs("Apses"));
        assertFalse(LoginStateTool.isLogined());
        // userId falls back to 0 once the user fields are cleared.
        assertEquals(0L, OperateUserInfoSPUtil.getUserId());
    }

    @Test
    public void userFieldsAreStoredOneByOneAndRemovable() {
        // operateUserInfo writes each field under its own key, which the test reads back straight
        // from Apses.
        OperateUserInfoSPUtil.operateUserInfo(user());
        assertEquals(42L, prefs("Apses").getSharedPreference("userId", 0L));
        assertEquals("13800000000", OperateUserInfoSPUtil.getUserPhone());
        assertEquals("运行部", prefs("Apses").getSharedPreference("deptName", ""));
        assertTrue(OperateUserInfoSPUtil.getFirstLogin());

        OperateUserInfoSPUtil.removeUserId();
        assertEquals(0L, prefs("Apses").getSharedPreference("userId", 0L));
        // 只删 userId 键,手机号等仍在
        assertEquals("13800000000", OperateUserInfoSPUtil.getUserPhone());
    }

    @Test
    public void passwordAutoLoginAndSource() {
        // Defaults with nothing stored: empty strings and false.
        assertEquals("", OperateUserInfoSPUtil.getUserPwd());
        assertFalse(OperateUserInfoSPUtil.getAutoLogin());
        assertFalse(OperateUserInfoSPUtil.getRemeberPwd());
        assertEquals("", OperateUserInfoSPUtil.getUserSource());

        OperateUserInfoSPUtil.saveUserPwd("Abc12345");
        OperateUserInfoSPUtil.saveAutoLogin(true);
        OperateUserInfoSPUtil.saveRemeberPwd(true);
        OperateUserInfoSPUtil.putUserSource("staff");
        assertEquals("Abc12345", OperateUserInfoSPUtil.getUserPwd());
        assertTrue(OperateUserInfoSPUtil.getAutoLogin());
        assertTrue(OperateUserInfoSPUtil.getRemeberPwd());
        assertEquals("staff", OperateUserInfoSPUtil.getUserSource());

        // Removing resets the password and the source to the empty-string default.
        OperateUserInfoSPUtil.removeUserPwd();
        OperateUserInfoSPUtil.removeUserSource();
        assertEquals("", OperateUserInfoSPUtil.getUserPwd());
        assertEquals("", OperateUserInfoSPUtil.getUserSource());
    }

    @Test
    public void splashAgreementAndCheckInConsent() {
        // 引导页首次显示,之后不再显示
        assertTrue(OperateAppSPUtil.getShowSplash());
        OperateAppSPUtil.saveShowSplash(false);
        assertFalse(OperateAppSPUtil.getShowSplash());

        assertFalse(OperateAppSPUtil.getAgreeNoteFirst());
        assertFalse(OperateAppSPUtil.getAgreeNote());
        // The agreement version defaults to 0 and is stored as the int passed in.
        assertEquals(0, OperateAppSPUtil.getAgreeNoteVersion());
        OperateAppSPUtil.saveAgreeNoteFirst(true);
        OperateAppSPUtil.saveAgreeNote(true);
        OperateAppSPUtil.saveAgreeNoteVersion(3);
        assertTrue(OperateAppSPUtil.getAgreeNoteFirst());
        assertTrue(OperateAppSPUtil.getAgreeNote());
        assertEquals(3, OperateAppSPUtil.getAgreeNoteVersion());

        assertFalse(OperateAppSPUtil.getAgreeNoteCheckInFirst());
        OperateAppSPUtil.saveAgreeNoteCheckInFirst(true);
        assertTrue(OperateAppSPUtil.getAgreeNoteCheckInFirst());
        // 应用设置与用户信息分文件保存,清用户信息不影响
        prefs("Apses").clear();
        assertTrue(OperateAppSPUtil.getAgreeNoteCheckInFirst());
    }

    /**
     * Builds a fresh UserDtoFromGateWay from USER_JSON for each use.
     */
    private static UserDtoFromGateWay user() {
        return new Gson().fromJson(USER_JSON, UserDtoFromGateWay.class);
    }

    /**
     * Opens the named preferences file through SharedPreferencesHelper on the Robolectric
     * application, for clearing it and reading it directly.
     */
    private static SharedPreferencesHelper prefs(String name) {
        return SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication(), name);
    }
}
