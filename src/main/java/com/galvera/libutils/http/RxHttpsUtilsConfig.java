package com.galvera.libutils.http;

import com.allen.library.RxHttpUtils;
import com.allen.library.http.SingleRxHttp;
import com.google.gson.GsonBuilder;

/**
 * RxHttpUtils 单次请求配置的统一入口
 */
public class RxHttpsUtilsConfig {

    /** 单次请求的 Retrofit 构建器(默认保存 cookie) */
    public static SingleRxHttp getSingRxHttp() {
        return RxHttpUtils.getSInstance();
    }

    /** 单次请求的 Retrofit 构建器,saveCookie 为是否保存并携带 cookie */
    public static SingleRxHttp getSingRxHttp(boolean saveCookie) {
        return RxHttpUtils.getSInstance().saveCookie(saveCookie);
    }

    /** 同上,但 Gson 为宽松模式,可直接读取原始字符串返回 */
    public static SingleRxHttp getSingRxHttpGsonLenient() {
        return RxHttpUtils.getSInstance().gson(new GsonBuilder().setLenient().create());
    }

    /** 下载请求的 Cookie 头:每条 cookie 只取 name=value(如 "a=1; Path=/" 取 "a=1"),以 "; " 相连 */
    public static String getCookieHeader() {
        StringBuilder header = new StringBuilder();
        for (String cookie : RxHttpUtils.getCookie()) {
            if (header.length() > 0) header.append("; ");
            header.append(cookie.split(";")[0].trim());
        }
        return header.toString();
    }
}
