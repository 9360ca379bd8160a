/*
 * Callback run when an operation finishes, handing over one int, num.
 */
package com.galvera.module_traffic.function.util;

/**
 * 功能描述:完成回调
 */
public interface ICallBack {
    void onCompleted(int num);
}
