package com.galvera.libbase.base.web.jsbridgepro.navigation;

import android.support.annotation.Keep;

import com.galvera.android.web.jsbridge.Callback2;

/**
 * @ 类描述: 各个模块可以根据模块内的情况，注册JS请求拦截器/返回拦截器
 * 比如部分页面提示用户自定义确认框.拨打电话就是一种情况。
 */
@Keep
public interface JSInterceptor<T,E> {

    /**
     * 请求拦截,这里T是请求数据类型
     */
    @Keep
    boolean interceptRequest(T data, Callback2 callback2);

    /**
     * 回调拦截,这里E是返回数据类型
     */
    @Keep
    boolean interceptResult(E data, Callback2 callback2);
}
