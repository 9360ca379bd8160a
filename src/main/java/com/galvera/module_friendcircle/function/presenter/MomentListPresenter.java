/*
 * Loads pages of moments and toggles likes for a list screen. Requests go to a model built at
 * field initialisation, with this presenter as the callback target. The page of moment beans, the
 * like result or an error message is then passed straight to the view.
 */
package com.galvera.module_friendcircle.function.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.module_friendcircle.function.bean.Moment;
import com.galvera.module_friendcircle.function.bean.commentandreplay.SocialCircleMomentBean;
import com.galvera.module_friendcircle.function.bean.dto.SocialCircleMsgQo;
import com.galvera.module_friendcircle.function.contract.MomentListContract;
import com.galvera.module_friendcircle.function.model.MomentListModel;

import java.util.ArrayList;

public class MomentListPresenter implements MomentListContract.Presenter {
    private MomentListModel model = new MomentListModel();
    private MomentListContract.View view;

    public MomentListPresenter(MomentListContract.View view) {
        this.view = view;
    }

    @Override
    public void getAllMsg(long userId, int curPage, int pageSize, SocialCircleMsgQo socialCircleMsgQo) {
        // All four arguments reach the model unchanged, including socialCircleMsgQo; paging rules
        // live in the model and server.
        model.getAllMsg(userId, curPage, pageSize, socialCircleMsgQo, MomentListPresenter.this);
    }

    @Override
    public void loadTestDataSuccess(ArrayList<Moment> moments) {

    }

    @Override
    public void getAllMsgSuccess(ArrayList<SocialCircleMomentBean> socialCircleMomentBeans) {
        view.getAllMsgSuccess(socialCircleMomentBeans);
    }

    @Override
    public void setLikes(boolean isLike,long momentId, long userId) {
        // isLike is forwarded with the moment and user ids. Whatever BaseResult the model returns
        // goes to the view through setLikesSuccess without being inspected here.
        model.setLikes(isLike,momentId,userId,MomentListPresenter.this);
    }

    @Override
    public void setLikesSuccess(BaseResult result) {
        view.setLikesSuccess(result);
    }

    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }

    @Override
    public void detachView() {
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

}
