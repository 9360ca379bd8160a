/*
 * Publishes a new moment. The view's text, contact fields, authority value and multipart parts go
 * to a model created here. The model calls back with the published DTO or an error message, and
 * both are forwarded to the view.
 */
package com.galvera.module_friendcircle.function.presenter;

import com.galvera.module_friendcircle.function.bean.dto.SocialCirclePublishDto;
import com.galvera.module_friendcircle.function.contract.MomentAddContract;
import com.galvera.module_friendcircle.function.model.MomentAddModel;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * @describe 发布新鲜事Presenter
 */
public class MomentAddPresenter implements MomentAddContract.Presenter {
    private MomentAddContract.View view;
    private MomentAddModel model;

    public MomentAddPresenter(MomentAddContract.View view){
        this.view = view;
        this.model = new MomentAddModel();
    }
    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }

    @Override
    public void addMsgItem(long userId, String content, String email, String mobile, int authority, Map<String, RequestBody> params) {
        // The view-facing addMsgItem maps onto the model's addMsg; passing the presenter lets the
        // model answer through addMsgSuccess or loadFail.
        model.addMsg(userId,content,email,mobile,authority,params,MomentAddPresenter.this);
    }

    @Override
    public void addMsgSuccess(SocialCirclePublishDto socialCirclePublishDto) {
        view.addMsgSuccess(socialCirclePublishDto);
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }
}
