/*
 * Makes the three push-service requests for RabitMqMsgPresenter and hands each outcome back to it:
 * every failure goes to loadFail with an error message, every success to the matching presenter
 * callback. Each call builds a HomeApi from the shared RxHttp client with the push-service base
 * URL and composes the library's switchSchedulers transformer before subscribing. Results arrive
 * asynchronously, so the methods return before the presenter is called.
 */
package com.galvera.module_home.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libdb.dto.RabitMqMsgEntity;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_home.api.HomeApi;
import com.galvera.module_home.contract.RabitMqMsgContract;
import com.galvera.module_home.presenter.RabitMqMsgPresenter;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public class RabitMqMsgModel implements RabitMqMsgContract.Model {

    @Override
    public void getMsgUnRead(long userId,final RabitMqMsgPresenter presenter) {
        // Sets read, write and connect timeouts of 10 on the shared client before building the
        // API; getMsgListByType does not set them.
        RxHttpsUtilsConfig.getSingRxHttp()
                .readTimeout(10)
                .writeTimeout(10)
                .connectTimeout(10)
                .baseUrl("http://api.host.example:5555/push-service/")
                .createSApi(HomeApi.class)
                .getAllUnRead(userId)
                .compose(Transformer.<Integer>switchSchedulers())
                .subscribe(new RxCommonObserver<Integer>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(Integer bean) {
                        presenter.getMsgUnReadSuccess(bean);
                    }
                });
    }

    @Override
    public void getMsgAllType(String userId, final RabitMqMsgPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .readTimeout(10)
                .writeTimeout(10)
                .connectTimeout(10)
                .baseUrl("http://api.host.example:5555/push-service/")
                .createSApi(HomeApi.class)
                .getMsgAllType(userId)
                .compose(Transformer.<ResponseBody>switchSchedulers())
                .subscribe(new RxCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ResponseBody bean) {
                        // Hands over the raw body unparsed; reading it is left to the presenter or
                        // view.
                        presenter.getMsgAllTypeSuccess(bean);
                    }
                });
    }

    @Override
    public void getMsgListByType(String typeCode, String userId,
                                 final String msgType, final String msgTypeName,
                                 final RabitMqMsgPresenter presenter) {
        // No timeouts are set here, unlike the two other requests; the arguments are reordered to
        // userId then typeCode to match the path /rabbit/list-message/{userId}/{typeCode}.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://api.host.example:5555/push-service/")
                .createSApi(HomeApi.class)
                .getMsgListByType(userId,typeCode)
                .compose(Transformer.<ArrayList<RabitMqMsgEntity>>switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<RabitMqMsgEntity>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ArrayList<RabitMqMsgEntity> bean) {
                        // Passes msgType and msgTypeName, captured as final parameters, along with
                        // the list so the presenter can tell which type the result belongs to.
                        presenter.getMsgListByTypeSuccess(msgType,msgTypeName,bean);
                    }
                });
    }
}
