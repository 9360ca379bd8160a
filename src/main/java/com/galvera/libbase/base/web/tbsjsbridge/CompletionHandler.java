package com.galvera.libbase.base.web.tbsjsbridge;

/**
 * 与JS交互的回调,也可用于回传进度数据
 */
public interface CompletionHandler<T> {

    /**
     * 调用完成回调,携带返回值
     */
    void complete(T text);

    /**
     * 调用完成回调,不携带返回值
     */
    void complete();

    /**
     * 回传进度数据
     */
    void setProgressData(T text);
}
