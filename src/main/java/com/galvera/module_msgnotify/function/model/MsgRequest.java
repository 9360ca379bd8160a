/*
 * Issues the two message-fetch calls against the push-service base URL and reports results to a
 * MsgListPresenterImpl. Each method builds a MsgApi client, subscribes with an RxCommonObserver,
 * and routes success to presenter.showResponse or presenter.showMsgs and failure to
 * presenter.loadFail. The raw success Object is cast to the type its endpoint returns before being
 * passed on.
 */
package com.galvera.module_msgnotify.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libdb.dto.RabitMqMsgEntity;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_msgnotify.function.api.MsgApi;
import com.galvera.module_msgnotify.function.presenter.MsgListPresenterImpl;

import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * func:获取消息分类--的最新消息内容
 */
public class MsgRequest {

    //获取消息分类的最新消息
    public void requestLatest(String userId, MsgListPresenterImpl presenter) {
        // Only this request sets read, write and connect timeouts of 10; requestList keeps the
        // client's existing settings.
        RxHttpsUtilsConfig.getSingRxHttp()
                .readTimeout(10)
                .writeTimeout(10)
                .connectTimeout(10)
                .baseUrl("https://api.example/api/push-service/")
                .createSApi(MsgApi.class)
                .fetchLatest(userId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object body) {
                        // The cast matches fetchLatest's ResponseBody result; the body is passed
                        // on unread, leaving parsing to the presenter.
                        onBody((ResponseBody) body);
                    }


                    @Override
                    protected void onError(String err) {
                        presenter.loadFail(err);
                    }

                    protected void onBody(ResponseBody latest) {
                        presenter.showResponse(latest);
                    }
                });
    }

    //获取相应的最新消息分类列表
    public void requestList(String typeCode, String userId, MsgListPresenterImpl presenter) {
        // Arguments go to fetchList as userId then typeCode, the reverse of this method's own
        // parameter order.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://api.example/api/push-service/")
                .createSApi(MsgApi.class)
                .fetchList(userId, typeCode)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object body) {
                        onList((ArrayList<RabitMqMsgEntity>) body);
                    }

                    @Override
                    protected void onError(String err) {
                        presenter.loadFail(err);
                    }

                    protected void onList(ArrayList<RabitMqMsgEntity> msgs) {
                        presenter.showMsgs(msgs);
                    }
                });
    }

}
