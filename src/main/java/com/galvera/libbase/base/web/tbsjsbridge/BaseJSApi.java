package com.galvera.libbase.base.web.tbsjsbridge;

/**
 * X5 页面的 JS API 基类，页面关闭时由桥调用 destory 释放资源
 */
public abstract class BaseJSApi {

    /**
     * 释放资源
     */
    public abstract void destory();
}
