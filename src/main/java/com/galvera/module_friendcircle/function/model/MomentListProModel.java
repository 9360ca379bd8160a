/*
 * Backs the moment list that works with integer ids: it fetches a page of messages, likes or
 * unlikes a post, and deletes a post, each through one FriendCircleApi call. Every success goes to
 * the matching MomentListProPresenter method with the server's value unchanged, and every failure
 * goes to loadFail. The class holds no fields, so calls are independent of one another.
 */
package com.galvera.module_friendcircle.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_friendcircle.function.api.FriendCircleApi;
import com.galvera.module_friendcircle.function.bean.dto.MessageDto;
import com.galvera.module_friendcircle.function.contract.MomentListProContract;
import com.galvera.module_friendcircle.function.presenter.MomentListProPresenter;

/**
 * 圈说列表 Model实现
 */
public class MomentListProModel implements MomentListProContract.Model {

    /**
     * 获取圈说消息
     *
     * @param page
     * @param size
     */
    @Override
    public void getMsg(int page, int size, MomentListProPresenter momentListProPresenter) {
        // Sets the base URL first and then a connect timeout of 10; page and size go straight to
        // getMsg, and the MessageDto is forwarded whole.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/travel-service/")
                .connectTimeout(10)
                .createSApi(FriendCircleApi.class)
                .getMsg(page, size)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<MessageDto>(){
                    @Override
                    protected void onError(String error) {
                        momentListProPresenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(MessageDto messageDto) {
                        momentListProPresenter.getMsgSuccess(messageDto);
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
    public void setLikes(int socialId, boolean isLike, MomentListProPresenter momentListProPresenter) {
        // socialId comes before isLike here, the reverse of the three-argument setLike used by the
        // long-id list; no timeout is set, and the Integer reply is passed on uninterpreted.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/travel-service/")
                .createSApi(FriendCircleApi.class)
                .setLike(socialId, isLike)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<Integer>(){
                    @Override
                    protected void onError(String error) {
                        momentListProPresenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(Integer integer) {
                        momentListProPresenter.setLikesSuccess(integer);
                    }
        });
    }

    /**
     * 删除圈说
     *
     * @param id
     */
    @Override
    public void deletePublish(int id, MomentListProPresenter momentListProPresenter) {
        // Calls deleteMessage with the id; a false Boolean still arrives at deletePublishSuccess,
        // so the presenter tells success from refusal by the value.
        RxHttpsUtilsConfig.getSingRxHttp()
                .connectTimeout(10)
                .baseUrl("https://gateway.example/api/travel-service/")
                .createSApi(FriendCircleApi.class)
                .deleteMessage(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<Boolean>(){
                    @Override
                    protected void onError(String error) {
                        // Fetch, like and delete failures all share this one loadFail, so the
                        // presenter receives only the message text and not which request failed.
                        momentListProPresenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(Boolean success) {
                        momentListProPresenter.deletePublishSuccess(success);
                    }
        });
    }
}
