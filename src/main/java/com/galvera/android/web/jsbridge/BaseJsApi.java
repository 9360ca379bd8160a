package com.galvera.android.web.jsbridge;

/**
 * JS API 基类：注册到 QDCJSBridge2 的对象继承此类，页面关闭时由桥调用 destory 释放资源
 */
public abstract class BaseJsApi {

    /**
     * 释放资源（取消注册、停止定位等）
     */
    public abstract void destory();
}
