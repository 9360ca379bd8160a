/*
 * Mediates a moment detail screen. It asks its own model to load a moment by id and to post a
 * comment with optional multipart parts. Each model callback is passed straight through to the
 * view: the loaded moment bean, the created comment bean, or an error message. The model receives
 * this presenter as its callback target, so results reach the view only through these methods.
 */
package com.galvera.module_friendcircle.function.presenter;

import com.galvera.module_friendcircle.function.bean.commentandreplay.SocialCircleMomentBean;
import com.galvera.module_friendcircle.function.bean.commentandreplay.SocialCirlceCommentsBean;
import com.galvera.module_friendcircle.function.contract.CommentAndReplyContract;
import com.galvera.module_friendcircle.function.model.CommentAndReplyModel;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * @describe Presenter
 */
public class CommentAndReplyPresenter implements CommentAndReplyContract.Presenter {
    private CommentAndReplyContract.View view;
    private CommentAndReplyModel model;

    public CommentAndReplyPresenter(CommentAndReplyContract.View view){
        this.view = view;
        this.model = new CommentAndReplyModel();
    }
    @Override
    public void generateData(long momentId) {
        model.generateData(momentId,CommentAndReplyPresenter.this);
    }

    @Override
    public void generateDataSuccess(SocialCircleMomentBean bean) {
        view.generateDataSuccess(bean);
    }

    @Override
    public void addCommentMsg(Long userId, String content, Long momentId, String email, String mobile, Map<String, RequestBody> params) {
        // The part map reaches the model unchanged; building it, file parts included, is the
        // caller's job.
        model.addCommentMsg(userId,content,momentId,email,mobile,params,CommentAndReplyPresenter.this);
    }

    @Override
    public void addCommentMsgSuccess(SocialCirlceCommentsBean bean) {
        view.addCommentMsgSuccess(bean);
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
