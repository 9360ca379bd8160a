/*
 * Drives the detail screen for one message. Four actions each go to a model this presenter
 * creates, with the presenter passed along as the callback: loading the detail, adding a comment,
 * deleting a comment, and deleting the whole post. Each success callback hands its result to the
 * matching view method: the detail DTO, the new comment's id, or a Boolean flag. All four actions
 * report failure through the single loadFail.
 */
package com.galvera.module_friendcircle.function.presenter;

import com.galvera.module_friendcircle.function.bean.dto.ContentAddDto;
import com.galvera.module_friendcircle.function.bean.dto.MessageDetailDto;
import com.galvera.module_friendcircle.function.contract.CommentAndReplyProContract;
import com.galvera.module_friendcircle.function.model.CommentAndReplyProModel;

/**
 * @describe 专属飞友评论详情和增加评论Presenter
 */
public class CommentAndReplyProPresenter implements CommentAndReplyProContract.Presenter {
    private CommentAndReplyProContract.View view;
    private CommentAndReplyProModel model;

    public CommentAndReplyProPresenter(CommentAndReplyProContract.View view){
        this.view = view;
        this.model = new CommentAndReplyProModel();
    }
    @Override
    public void generateData(int id) {
        model.generateData(id,CommentAndReplyProPresenter.this);
    }

    @Override
    public void generateDataSuccess(MessageDetailDto messageDetailDto) {
        view.generateDataSuccess(messageDetailDto);
    }

    @Override
    public void addCommentMsg(int id, ContentAddDto contentAddDto) {
        model.addCommentMsg(id,contentAddDto,CommentAndReplyProPresenter.this);
    }

    @Override
    public void addCommentMsgSuccess(Integer id) {
        view.addCommentMsgSuccess(id);
    }

    @Override
    public void deleteCommentMsg(int id) {
        // Deleting a comment and deleting the post take separate ids and come back through
        // separate success callbacks.
        model.deleteCommentMsg(id,CommentAndReplyProPresenter.this);
    }

    @Override
    public void deleteCommentMsgSuccess(Boolean success) {
        // The Boolean is forwarded exactly as received, false or null included; acting on it is
        // left to the view.
        view.deleteCommentMsgSuccess(success);
    }

    @Override
    public void deletePublish(int id) {
        model.deletePublish(id,CommentAndReplyProPresenter.this);
    }

    @Override
    public void deletePublishSuccess(Boolean success) {
        view.deletePublishSuccess(success);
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
