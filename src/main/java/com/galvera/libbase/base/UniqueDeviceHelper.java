/*
 * Produces a device identifier that stays the same across calls. getDeviceId first returns the
 * hash cached under "UniqueDevice" in the SharedPreferences file the caller names. Otherwise it
 * MD5-hashes the IMEI or SIM serial from getImei, falling back to a 32-character code from
 * getRamdom32Code. The first hash computed is written back, so later calls with the same name
 * return it without touching telephony. getImei keeps its own raw-value cache under "imei" in that
 * same file, while getAndroidId is independent and used by neither.
 */
package com.galvera.libbase.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.app.hubert.guide.util.LogUtil;
import com.galvera.libutils.common.MD5Utils;
import com.galvera.libutils.common.SharedPreferencesHelper;

import java.security.SecureRandom;

/**
 * 设备ID获取Helper
 */

public class UniqueDeviceHelper {

    private static final String TAG = "UniqueDeviceHelper";

    /**
     * 获取唯一设备id
     *
     * context  应用上下文
     * 保存到Sp中的名称   为了不影响应用的代码结构  允许传入保存到Sp中的名称
     */
    public static String getUniqueDeviceId(Context context, String name) {
        return getDeviceId(context, name);
    }

    /**
     * 获取设备id    获取设备的Id  如果设备已经获取过了  那么保存的是MD5加密之后的  如果未获取过那么就是进行加密之后保存到Sp中   直接返回的是MD5加密之后的结果
     */
    public static String getDeviceId(Context context, String name) {
        // The preference file is chosen by name, so callers must pass the same name every time or
        // they get a different id.
        SharedPreferencesHelper shareHelper = SharedPreferencesHelper.getInstance(context, name);
        String uniqueId = (String) shareHelper.getSharedPreference("UniqueDevice", "");

        if (!TextUtils.isEmpty(uniqueId)) {
            LogUtil.i("获取设备id 缓存 getImei sp成功：" + uniqueId);
            return uniqueId;
        }

        //获取手机唯一标识符IMEI（International Mobile Equipment Identity国际移动设备 标识码，唯一性）
        String imeiStr = getImei(context, name);
        if (!TextUtils.isEmpty(imeiStr)) {
            String md5 = MD5Utils.MD5(imeiStr);
            shareHelper.put("UniqueDevice", md5);
            LogUtil.i("获取设备id  imei 成功：" + md5);
            return md5;
        }

        // 没有IMEI时改用32位随机码
        String randomCode = getRamdom32Code();
        if (!TextUtils.isEmpty(randomCode)) {
            String md5 = MD5Utils.MD5(randomCode);
            shareHelper.put("UniqueDevice", md5);
            LogUtil.i("获取设备id getRamdom32Code 成功：" + md5);
            return md5;
        }

        return MD5Utils.MD5(uniqueId);
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context, String name) {
        SharedPreferencesHelper mSharedPreferencesHelper = SharedPreferencesHelper.getInstance(context, name);
        String IMEI = (String) mSharedPreferencesHelper.getSharedPreference("imei","");
        if (!TextUtils.isEmpty(IMEI)) {
            return IMEI;
        }
        try {

            // Returns "" before anything is cached, so a later call made after READ_PHONE_STATE is
            // granted can still read the IMEI.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) { return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            IMEI = tm.getDeviceId();
            if (TextUtils.isEmpty(IMEI)) {
                LogUtil.d("该手机IMEI手机码为空，换用getSimSerialNumber："+tm.getSimSerialNumber());
                IMEI = tm.getSimSerialNumber();
            }
            if (TextUtils.isEmpty(IMEI)) {
                IMEI = "";
                LogUtil.d("该手机IMEI手机码为空");
            }else{
                // 全为0的号码视为无效
                boolean empty = true;
                // Rejects numbers made only of zeros: "0000" leaves empty true and becomes "",
                // while "0100" is kept.
                for(int index=0; index<IMEI.length(); index++){
                    String currentChar = String.valueOf(IMEI.charAt(index));
                    if (!"0".equals(currentChar)) {
                        empty = false;
                    }
                }
                if(empty){
                    IMEI = "";
                    LogUtil.d("该手机IMEI手机码为0*N");
                }
            }
            LogUtil.d("该手机IMEI手机码为:"+IMEI);
            // An empty result is stored too, but the isEmpty check on read ignores it, so the
            // lookup is retried on the next call.
            mSharedPreferencesHelper.put("imei", IMEI);
            return IMEI;
        } catch (Exception e) {
            // Any failure, such as a SecurityException from the telephony calls, yields "" and is
            // not cached.
            LogUtil.d("getImei异常"+e.toString());
            return "";
        }
    }

    /**
     * 获取AndroidId
     */
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                return androidId;
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("TrulyRandom")
    public static String getRamdom32Code() {
        // Each of the 32 positions draws one of these 62 symbols via SecureRandom.nextInt(62),
        // giving 62^32 possible codes.
        String base = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        int length = 32;
        StringBuilder sb = new StringBuilder(length);
        SecureRandom rd = new SecureRandom();
        for(int i=0; i<length; i++){
            sb.append(base.charAt(rd.nextInt(base.length())));
        }
        return sb.toString();
    }
}
