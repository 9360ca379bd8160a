/*
 * Sends the mark-as-read call for one message type up to a given time and notifies a
 * MsgDetailPresenterImpl: onReadDone on success, loadFail with the error text on failure.
 */
package com.galvera.module_msgnotify.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_msgnotify.function.api.MsgApi;
import com.galvera.module_msgnotify.function.presenter.MsgDetailPresenterImpl;

/**
 * func: 消息已读请求.
 */
public class ReadRequest {

    //设置已读通用接口-必须传时间信息
    public void requestRead(String latestTime,String typeCode,String userId, MsgDetailPresenterImpl presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://api.example/api/push-service/")
                .createSApi(MsgApi.class)
                .markRead(typeCode,userId,latestTime)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object body) {
                        // The returned String is cast, but its content is never checked, so any
                        // successful response counts as read.
                        onBody((String) body);
                    }


                    @Override
                    protected void onError(String err) {
                        presenter.loadFail(err);
                    }

                    protected void onBody(String result) {
                        presenter.onReadDone();
                    }
                });
    }
}
