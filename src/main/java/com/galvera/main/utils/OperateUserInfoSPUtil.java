/*
 * Writes a logged-in user's profile into a preferences store, or resets that store on re-login.
 * Saving a profile may also switch the app skin for members whose vip value is not the ordinary
 * grade, unless a skin choice was already recorded.
 */
package com.galvera.main.utils;

import android.content.Context;

import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;

import skin.support.SkinCompatManager;

public class OperateUserInfoSPUtil {
    /**
     * operateUserInfo does not clear the store first, so keys it skips keep their earlier values.
     */
    public static void operateUserInfo(Context context, SharedPreferencesHelper mSp, UserDtoFromGateWay userDtoFromGateWay) {

        //将用户信息存入本地
            mSp.put("isFirst", false);
            mSp.put("phone", StringUtils.checkNull(userDtoFromGateWay.getPhone()));
            mSp.put("userType", StringUtils.checkNull(userDtoFromGateWay.getUserType()));
            mSp.put("userId", userDtoFromGateWay.getUserId());
            mSp.put("nickname", StringUtils.checkNull(userDtoFromGateWay.getNickname()));
            mSp.put("username", StringUtils.checkNull(userDtoFromGateWay.getUsername()));
            mSp.put("headPhotoFilepath", StringUtils.checkNull(userDtoFromGateWay.getHeadPhotoFilepath()));
            // The string concatenation turns a null name into the text "null" before checkNull
            // sees it; the ID card number on the next line is handled the same way.
            mSp.put("realname", StringUtils.checkNull("" + userDtoFromGateWay.getRealname()));
            mSp.put("idcardNo", StringUtils.checkNull("" + userDtoFromGateWay.getIdCardNo()));
            mSp.put("firstLogin", userDtoFromGateWay.isFirstLogin());
            mSp.put("isShowSplash", false);
            mSp.put("agreeNote", true);
            // deptName is written only when a dept is present; otherwise any earlier deptName
            // stays.
            if (userDtoFromGateWay.getDept() != null)
            mSp.put("deptName", StringUtils.checkNull(userDtoFromGateWay.getDept().getDeptName()));
            mSp.put("email", StringUtils.checkNull(userDtoFromGateWay.getEmail()));
            mSp.put("vip", StringUtils.checkNull(userDtoFromGateWay.getVip()));

            SharedPreferencesHelper spTheam = SharedPreferencesHelper.getInstance(context, "ApsesTheam");
            if (spTheam!=null){

                // 0 is the default when no skin choice has been stored yet.
                int loadSkin =(int)spTheam.getSharedPreference("loadSkin", 0);
                if (loadSkin==0){
                    // For example, an empty vip or "大众会员" leaves the skin alone, while any other
                    // vip text stores theme key 2 and loads the built-in "vip" skin.
                    if (StringUtils.isEmpty(userDtoFromGateWay.getVip())||userDtoFromGateWay.getVip().equals("大众会员")){

                    }else {

                        spTheam.put("change_theme_key", 2);
                        SkinCompatManager.getInstance().loadSkin("vip", null, SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);

                    }

                }

            }
    }


    /**
     * Wipes every key, then seeds only the flags needed after sign-out; isFirst becomes true
     * again.
     */
    public static void operateUserInfoReLogin(SharedPreferencesHelper mSp) {
        //清空本地存储
            mSp.clear();
            mSp.put("isFirst", true);
            mSp.put("isEmployee", false);
            mSp.put("isShowSplash", false);
            mSp.put("agreeNote", true);


    }
}
