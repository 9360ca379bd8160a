/*
 * Turns a saved Set-Cookie string from SharedPreferences into a single-entry header map for
 * requests.
 */
package com.galvera.libutils.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 综合服务平台的会话 Cookie 转为请求头
 */
public class CookieUtils {

    /**
     * 读取保存的 Set-Cookie 值(取 ";" 前的 name=value),返回 {"Cookie": 值};未保存时返回空表
     */
    public static Map<String, Object> getServiceCookie(Context context, String spName, String key) {
        Map<String, Object> headers = new HashMap<>();
        // The stored value defaults to "", and toString covers values that are not Strings.
        Object saved = SharedPreferencesHelper.getInstance(context, spName).getSharedPreference(key, "");
        String cookie = saved == null ? "" : saved.toString();
        // For example, "sid=abc; Path=/; HttpOnly" becomes "sid=abc"; only the text before the
        // first semicolon is kept.
        int end = cookie.indexOf(';');
        if (end >= 0) {
            cookie = cookie.substring(0, end);
        }
        // A value that is blank after trimming leaves the map empty, so no Cookie header is sent.
        if (!StringUtils.isEmpty(cookie.trim())) {
            headers.put("Cookie", cookie.trim());
        }
        return headers;
    }
}
