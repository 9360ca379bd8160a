/*
 * Reads and writes app-level flags in the preference store named ApsesSet, one key per setting,
 * fetching a SharedPreferencesHelper with the BaseApplication context on every call. Each setting
 * pairs a save method with a get method that passes a default. Splash display defaults to true,
 * the three agreement flags default to false and the agreement version defaults to 0. The getters
 * cast the returned value to boolean or int, so a key written with another type would fail that
 * cast.
 */
package com.galvera.libbase.base.bean;

import com.galvera.libbase.base.BaseApplication;
import com.galvera.libutils.common.SharedPreferencesHelper;

public class OperateAppSPUtil {


    /**
     * 是否显示引导页
     */
    public static void saveShowSplash(boolean isShowSplash) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "ApsesSet");
        sharedPreferencesHelper.put("isShowSplash", isShowSplash);
    }
    public static boolean getShowSplash() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "ApsesSet");
        // Passes true as the default, so the splash reads as enabled until saveShowSplash(false)
        // has been called.
        return (boolean) sharedPreferencesHelper.getSharedPreference("isShowSplash", true);
    }

    /**
     * 是否第一次阅读协议
     */
    public static void saveAgreeNoteFirst(boolean isFirstRead) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "ApsesSet");
        sharedPreferencesHelper.put("agreeNoteFirst", isFirstRead);
    }
    public static boolean getAgreeNoteFirst() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "ApsesSet");
        return (boolean) sharedPreferencesHelper.getSharedPreference("agreeNoteFirst", false);
    }

    /**
     * 同意协议版本
     */
    public static void saveAgreeNoteVersion(int version) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "ApsesSet");
        sharedPreferencesHelper.put("agreeNoteVersion", version);
    }
    public static int getAgreeNoteVersion() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "ApsesSet");
        // An agreement version saved as 0 and one never saved both read back as 0.
        return (int) sharedPreferencesHelper.getSharedPreference("agreeNoteVersion", 0);
    }


    /**
     * 值机流程第一次阅读协议
     */
    public static void saveAgreeNoteCheckInFirst(boolean isFirstRead) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "ApsesSet");
        sharedPreferencesHelper.put("agreeNoteCheckInFirst", isFirstRead);
    }
    public static boolean getAgreeNoteCheckInFirst() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "ApsesSet");
        // agreeNoteCheckInFirst is a key separate from agreeNoteFirst, so saving one leaves the
        // other unchanged.
        return (boolean) sharedPreferencesHelper.getSharedPreference("agreeNoteCheckInFirst", false);
    }

    /**
     * 是否同意协议
     */
    public static void saveAgreeNote(boolean isAgree) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "ApsesSet");
        sharedPreferencesHelper.put("agreeNote", isAgree);
    }
    public static boolean getAgreeNote() {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "ApsesSet");
        // Reads false until saveAgreeNote(true) has been called.
        return (boolean) sharedPreferencesHelper.getSharedPreference("agreeNote", false);
    }

}
