/*
 * Static pass-through that hands a Disposable to RxHttpUtils, so it is tracked with the library's
 * other requests.
 */
package com.galvera.libbase.base.rxhttp;

import com.allen.library.RxHttpUtils;

import io.reactivex.disposables.Disposable;

/**
 * 请求的订阅管理:加入的请求可由 RxHttpUtils.cancelAllRequest() 统一取消
 */
public class RxHttpUtil {

    public static void addDisposable(Disposable disposable) {
        RxHttpUtils.addDisposable(disposable);
    }
}
