/*
 * Stores the logged-in user's data in the preference store named Apses, in two separate forms:
 * operateUserInfo writes individual fields under their own keys, and saveUserInfo writes the whole
 * UserDtoFromGateWay as one JSON string under apsesUserLoginInfo. The readers split the same way:
 * getUserId, getUserName and getUserRealName parse the JSON record, while getUserPhone,
 * getUserIdCardNo and getFirstLogin read single keys, so both writers must run for both views to
 * be current. Other keys (source, auth, isEmployee, pwd, rememberPwd, autoLogin) have their own
 * put, get and remove methods. operateUserInfo may also switch the skin through SkinCompatManager,
 * depending on a value kept in a second store, ApsesTheam.
 */
package com.galvera.libbase.base.bean;

import android.content.Context;

import com.galvera.libbase.base.BaseApplication;
import com.galvera.libutils.common.GsonUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;

import skin.support.SkinCompatManager;

public class OperateUserInfoSPUtil {


    /**
     * 将用户信息保存到轻量级存储中
     */
    public static void operateUserInfo(UserDtoFromGateWay userDtoFromGateWay) {
        Context applicationContext= BaseApplication.getContext();
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.put("userId", userDtoFromGateWay.getUserId());
        sharedPreferencesHelper.put("username", StringUtils.checkNull(userDtoFromGateWay.getUsername()));
        sharedPreferencesHelper.put("phone", StringUtils.checkNull(userDtoFromGateWay.getPhone()));//手机
        sharedPreferencesHelper.put("email", StringUtils.checkNull(userDtoFromGateWay.getEmail()));//邮箱
        // Appending "" turns the ID card number into a String before checkNull sees it; a null
        // value becomes the four-letter text null.
        sharedPreferencesHelper.put("idcardNo", StringUtils.checkNull(userDtoFromGateWay.getIdCardNo()+""));//身份证号码
        // deptName is written only when a department is present; otherwise any deptName already in
        // the store is left in place.
        if (userDtoFromGateWay.getDept()!=null){

            sharedPreferencesHelper.put("deptName", StringUtils.checkNull(userDtoFromGateWay.getDept().getDeptName()));//部门名称
        }
        sharedPreferencesHelper.put("userType", StringUtils.checkNull(userDtoFromGateWay.getUserType()));
        sharedPreferencesHelper.put("nickname", StringUtils.checkNull(userDtoFromGateWay.getNickname()));
        sharedPreferencesHelper.put("headPhotoFilepath", StringUtils.checkNull(userDtoFromGateWay.getHeadPhotoFilepath()));

        // As with idcardNo, the "" append turns a null realname into the text null before
        // checkNull.
        sharedPreferencesHelper.put("realname", StringUtils.checkNull(userDtoFromGateWay.getRealname()+""));
        // Stored as the DTO's boolean; getFirstLogin reads it back with false as the default.
        sharedPreferencesHelper.put("firstLogin", userDtoFromGateWay.isFirstLogin());
        sharedPreferencesHelper.put("vip", StringUtils.checkNull(userDtoFromGateWay.getVip()));///VIP
        //此方为底部tab切换换肤
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(applicationContext, "ApsesTheam");
        if(instance!=null){
            // An unset loadSkin reads as 0, so it takes the same path as a stored 0.
            int loadSkin = (int)instance.getSharedPreference("loadSkin", 0);
            if(loadSkin==0){//=0表示用户没有修改过主题
                // A vip of 大众会员 leaves the theme unchanged; any other value that passes the
                // isEmpty check stores 2 under change_theme_key and loads the skin named vip.
                // loadSkin itself is never written here, so each later call still sees 0 and
                // repeats the switch.
                if(!StringUtils.isEmpty(userDtoFromGateWay.getVip())&&!userDtoFromGateWay.getVip().equals("大众会员")){
                    instance.put("change_theme_key",2);
                    // Null is passed as the listener, so no completion callback is attached to the
                    // skin load.
                    SkinCompatManager.getInstance().loadSkin("vip", null, 1);
                }
            }
        }
    }
    /**
     * Clears four entries from Apses: the userId key, the JSON login record, username and
     * nickname. phone, realname, idcardNo, pwd and the other single keys stay stored. Because the
     * JSON record is gone, getUserId, getUserName and getUserRealName then return 0 or empty
     * strings.
     */
    public static void operateUserInfoReLogin(SharedPreferencesHelper sharedPreferencesHelper) {
        removeUserId();
        removeUserInfo();
        removeUserName();
        removeUserNickName();
    }

    /**
     * A null argument returns without writing, so the record saved earlier is kept; otherwise the
     * whole object is serialized by GsonUtils and replaces the stored JSON.
     */
    public static void saveUserInfo(UserDtoFromGateWay userDtoFromGateWay) {
        if(userDtoFromGateWay == null){
            return;
        }
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.put("apsesUserLoginInfo", GsonUtils.formateObjectToJson(userDtoFromGateWay));
    }

    /**
     * Reads the JSON saved by saveUserInfo, with an empty string as the default, and converts it
     * back with GsonUtils. The result is null whenever that conversion yields null, and the three
     * getters below map that case to 0 or an empty string.
     */
    public static UserDtoFromGateWay getUserDtoFromGateWay(){
        String json = (String) SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses").getSharedPreference("apsesUserLoginInfo", "");
        UserDtoFromGateWay userDtoFromGateWay = GsonUtils.getObject(json, UserDtoFromGateWay.class);
        if (userDtoFromGateWay != null) {
            return userDtoFromGateWay;
        }
        return null;
    }

    public static void removeUserInfo() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.remove("apsesUserLoginInfo");
    }

    /**
     * Returns 0 when getUserDtoFromGateWay gives null, so 0 also stands for no stored user.
     */
    public static long getUserId() {
        UserDtoFromGateWay userDtoFromGateWay = getUserDtoFromGateWay();
        if(userDtoFromGateWay == null){
            return 0l;
        }
        return userDtoFromGateWay.getUserId();
    }

    public static boolean getFirstLogin() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        return (boolean) sharedPreferencesHelper.getSharedPreference("firstLogin", false);
    }

    /**
     * Removes only the userId key; getUserId reads the JSON record and is not affected.
     */
    public static void removeUserId() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.remove("userId");
    }

    /**
     * The name comes from the JSON record, so putUserName and removeUserName, which work on the
     * username key, do not change what this returns.
     */
    public static String getUserName() {
        UserDtoFromGateWay userDtoFromGateWay = getUserDtoFromGateWay();
        if(userDtoFromGateWay == null){
            return "";
        }
        return userDtoFromGateWay.getUsername();
    }

    /**
     * Like getUserName, this reads the JSON record; putUserRealName and removeUserRealName act on
     * the separate realname key.
     */
    public static String getUserRealName() {
        UserDtoFromGateWay userDtoFromGateWay = getUserDtoFromGateWay();
        if(userDtoFromGateWay == null){
            return "";
        }
        return userDtoFromGateWay.getRealname();
    }


    public static void removeUserName() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.remove("username");
    }

    public static void putUserName(String userName){
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.put("username", userName);
    }


    public static void removeUserNickName() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.remove("nickname");
    }

    public static void putUserNickName(String nickName){
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.put("nickname", nickName);
    }


    public static void removeUserRealName() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.remove("realname");
    }

    public static void putUserRealName(String realName){
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.put("realname", realName);
    }


    /**
     * Reads the phone key that operateUserInfo writes, or an empty string if none has been stored.
     */
    public static String getUserPhone() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        return (String) sharedPreferencesHelper.getSharedPreference("phone", "");
    }

    /**
     * 用户来源
     */
    public static String getUserSource() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        return (String) sharedPreferencesHelper.getSharedPreference("source", "");
    }

    public static void removeUserSource() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.remove("source");
    }

    /**
     * source is written only here; operateUserInfo does not set it.
     */
    public static void putUserSource(String source) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.put("source", source);
    }

    /**
     * operateUserInfo and putUserIdCardNo both write idcardNo, and whichever ran last determines
     * the value.
     */
    public static String getUserIdCardNo() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        return (String) sharedPreferencesHelper.getSharedPreference("idcardNo", "");
    }

    public static void removeUserIdCardNo() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.remove("idcardNo");
    }
    public static void putUserIdCardNo(String idCardNo) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.put("idcardNo", idCardNo);
    }




    public static String getUserAuth() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        return (String) sharedPreferencesHelper.getSharedPreference("auth", "");
    }

    public static void removeUserAuth() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.remove("auth");
    }
    /**
     * auth is written only by this method within this class.
     */
    public static void putUserAuth(String userAuth) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.put("auth", userAuth);
    }

    public static String getIsEmployyee() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        // Converts the stored flag to text, so the caller gets "true" or "false"; with false as
        // the default, an unset flag gives "false".
        return String.valueOf(sharedPreferencesHelper.getSharedPreference("isEmployee", false));
    }

    public static void removeIsEmployyee() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.remove("isEmployee");
    }
    public static void putIsEmployyee(boolean isEmplyyee) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.put("isEmployee", isEmplyyee);
    }







    /*存储密码等信息*/
    public static void saveUserPwd(String pwd) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.put("pwd", pwd);
    }
    public static String getUserPwd() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        return (String) sharedPreferencesHelper.getSharedPreference("pwd", "");
    }
    /**
     * operateUserInfoReLogin does not remove pwd, so only this method clears it.
     */
    public static void removeUserPwd() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.remove("pwd");
    }

    /**
     * 记住密码
     */
    public static void saveRemeberPwd(boolean remeberPwd) {
        // The key is spelled rememberPwd, unlike the method names; code that reads the store
        // directly must use that spelling.
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.put("rememberPwd", remeberPwd);
    }
    public static boolean getRemeberPwd() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        return (boolean) sharedPreferencesHelper.getSharedPreference("rememberPwd", false);
    }

    public static void saveAutoLogin(boolean autoLogin) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        sharedPreferencesHelper.put("autoLogin", autoLogin);
    }
    public static boolean getAutoLogin() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "Apses");
        // Reads false until saveAutoLogin(true) has been called.
        return (boolean) sharedPreferencesHelper.getSharedPreference("autoLogin", false);
    }

}
