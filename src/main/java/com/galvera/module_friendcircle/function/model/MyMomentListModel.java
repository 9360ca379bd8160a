/*
 * Fetches pages of moments from getMyMsg, likes or unlikes a post, and deletes a post, reporting
 * each result to MyMomentListPresenter. It follows the integer-id moment list model except for the
 * fetch endpoint. Each success method receives the server value unchanged, and each failure
 * reaches loadFail as text.
 */
package com.galvera.module_friendcircle.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_friendcircle.function.api.FriendCircleApi;
import com.galvera.module_friendcircle.function.bean.dto.MessageDto;
import com.galvera.module_friendcircle.function.contract.MyMomentListContract;
import com.galvera.module_friendcircle.function.presenter.MyMomentListPresenter;

/**
 * 我的动态 列表实现Model
 */
public class MyMomentListModel implements MyMomentListContract.Model {

    /**
     * 获取圈说消息
     *
     * @param page
     * @param size
     */
    @Override
    public void getMsg(int page, int size, MyMomentListPresenter myMomentListPresenter) {
        // Same setup as the general list: base URL, connect timeout of 10, then getMyMsg with page
        // and size; the MessageDto goes to getMsgSuccess whole.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/travel-service/")
                .connectTimeout(10)
                .createSApi(FriendCircleApi.class)
                .getMyMsg(page, size)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<MessageDto>(){
                    @Override
                    protected void onError(String error) {
                        myMomentListPresenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(MessageDto messageDto) {
                        myMomentListPresenter.getMsgSuccess(messageDto);
                    }
        });
    }

    /**
     * 点赞 或 取消点赞
     *
     * @param socialId 社交ID
     * @param isLike   如果为true 则点赞 false 取消点赞
     */
    @Override
    public void setLikes(int socialId, boolean isLike, MyMomentListPresenter myMomentListPresenter) {
        // No timeout is set for the like request; socialId and isLike go to setLike in that order,
        // and the Integer flag is forwarded without interpretation.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/travel-service/")
                .createSApi(FriendCircleApi.class)
                .setLike(socialId, isLike)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<Integer>(){
                    @Override
                    protected void onError(String error) {
                        myMomentListPresenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(Integer flag) {
                        myMomentListPresenter.setLikesSuccess(flag);
                    }
        });
    }

    /**
     * 删除圈说
     *
     * @param id
     */
    @Override
    public void deletePublish(int id, MyMomentListPresenter myMomentListPresenter) {
        // deleteMessage removes by id, and its Boolean reaches deletePublishSuccess whether true
        // or false; only a failed request reaches loadFail.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("https://gateway.example/api/travel-service/")
                .createSApi(FriendCircleApi.class)
                .deleteMessage(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<Boolean>(){
                    @Override
                    protected void onError(String error) {
                        // As in the other two methods, the failure text goes to loadFail
                        // unchanged, so the presenter cannot tell which of the three requests
                        // failed.
                        myMomentListPresenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(Boolean success) {
                        myMomentListPresenter.deletePublishSuccess(success);
                    }
        });
    }
}
