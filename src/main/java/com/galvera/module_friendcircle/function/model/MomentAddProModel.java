/*
 * Publishes a moment described by a MomentAddDto and tells MomentAddProPresenter the outcome: a
 * Boolean from the server goes to addMsgSuccess and an error message to loadFail.
 */
package com.galvera.module_friendcircle.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_friendcircle.function.api.FriendCircleApi;
import com.galvera.module_friendcircle.function.bean.dto.MomentAddDto;
import com.galvera.module_friendcircle.function.contract.MomentAddProContract;
import com.galvera.module_friendcircle.function.presenter.MomentAddProPresenter;

/**
 * 发布动态的实现
 */
public class MomentAddProModel implements MomentAddProContract.Model {

    /**
     * 添加圈说消息
     *
     * @param momentDto
     */
    @Override
    public void addMsg(MomentAddDto momentDto, MomentAddProPresenter momentAddProPresenter) {
        // A connect timeout of 10 is set before the base URL, then the whole DTO is sent in one
        // addMsg call.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("https://gateway.example/api/travel-service/")
                .createSApi(FriendCircleApi.class)
                .addMsg(momentDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<Boolean>(){
                    @Override
                    protected void onError(String error) {
                        momentAddProPresenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(Boolean momentBean) {
                        try {
                            // A null Boolean is dropped, so neither success nor failure is
                            // reported for it.
                            if (momentBean != null) momentAddProPresenter.addMsgSuccess(momentBean);
                        } catch (Exception e) {
                            // Exceptions thrown by the presenter are caught and printed, so they
                            // do not travel back into the subscriber.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
