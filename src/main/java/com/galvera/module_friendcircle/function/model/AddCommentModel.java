/*
 * Posts a comment body for a given id through FriendCircleApi.addContent and reports the outcome
 * to AddCommentPresenter: the Integer the server returns goes to addCommentMsgSuccess, an error
 * message to loadFail.
 */
package com.galvera.module_friendcircle.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_friendcircle.function.api.FriendCircleApi;
import com.galvera.module_friendcircle.function.bean.dto.ContentAddDto;
import com.galvera.module_friendcircle.function.contract.AddCommentContract;
import com.galvera.module_friendcircle.function.presenter.AddCommentPresenter;

/**
 * 添加评论 的model实现
 */
public class AddCommentModel implements AddCommentContract.Model {

    @Override
    public void addCommentMsg(int id, ContentAddDto dto, AddCommentPresenter presenter) {
        // The method returns right after subscribing; the request runs asynchronously and the
        // presenter hears back only through the two callbacks below.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://gateway.example/api/travel-service/")
                .createSApi(FriendCircleApi.class)
                .addContent(id, dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<Integer>(){
                    @Override
                    protected void onError(String error) {
                        // The observer hands over the failure as a String, which is passed on
                        // unchanged.
                        presenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(Integer dto) {
                        // The Integer result is forwarded as-is; this method does not interpret
                        // it.
                        presenter.addCommentMsgSuccess(dto);
                    }
                });
    }
}
