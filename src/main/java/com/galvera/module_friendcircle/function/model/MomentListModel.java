/*
 * Serves the moment list that works with long ids: setLikes likes or unlikes a post and getAllMsg
 * loads a page of moments, each sending its FriendCircleApi result to MomentListPresenter. Errors
 * from both requests reach loadFail as text.
 */
package com.galvera.module_friendcircle.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_friendcircle.function.api.FriendCircleApi;
import com.galvera.module_friendcircle.function.bean.commentandreplay.SocialCircleMomentBean;
import com.galvera.module_friendcircle.function.bean.dto.SocialCircleMsgQo;
import com.galvera.module_friendcircle.function.contract.MomentListContract;
import com.galvera.module_friendcircle.function.presenter.MomentListPresenter;

import java.util.ArrayList;

/**
 * 圈说列表 Model实现
 */
public class MomentListModel implements MomentListContract.Model {

    /**
     * 加载测试数据
     */
    @Override
    public void loadTestData(MomentListPresenter momentListPresenter) {

    }

    /**
     * 点赞 或 取消点赞
     *
     * @param isLike   如果为true 则点赞 false 取消点赞
     * @param socialId 社交ID
     * @param countMan 评论人ID
     */
    @Override
    public void setLikes(boolean isLike, long socialId, long countMan, MomentListPresenter momentListPresenter) {
        // isLike, socialId and countMan go to setLike in that order, so one endpoint serves both
        // liking and unliking.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/travel-service/")
                .createSApi(FriendCircleApi.class)
                .setLike(isLike, socialId, countMan)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>(){
                    @Override
                    protected void onError(String error) {
                        momentListPresenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        // The presenter receives the BaseResult itself, not a decoded flag, and
                        // decides from it whether the like took effect.
                        momentListPresenter.setLikesSuccess(baseResult);
                    }
                });
    }

    /**
     * 加载所有圈说消息
     *
     * @param id
     * @param page
     * @param size
     */
    @Override
    public void getAllMsg(long id, int page, int size, SocialCircleMsgQo qo, MomentListPresenter momentListPresenter) {
        // getAll receives id, page and size; the ArrayList of SocialCircleMomentBean it yields
        // goes to getAllMsgSuccess whole.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/travel-service/")
                .createSApi(FriendCircleApi.class)
                .getAll(id, page, size)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<SocialCircleMomentBean>>() {
                    @Override
                    protected void onError(String error) {
                        // The error text reaches loadFail unchanged, as it does for setLikes.
                        momentListPresenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(ArrayList<SocialCircleMomentBean> socialCircleMomentBeans) {
                        momentListPresenter.getAllMsgSuccess(socialCircleMomentBeans);
                    }
                });
    }




}
