/*
 * Relays adding a comment. The view calls addCommentMsg, and the request goes to a model this
 * presenter creates in its constructor. The model's answer, either the new comment's id or an
 * error message, is forwarded straight to the view.
 */
package com.galvera.module_friendcircle.function.presenter;

import com.galvera.module_friendcircle.function.bean.dto.ContentAddDto;
import com.galvera.module_friendcircle.function.contract.AddCommentContract;
import com.galvera.module_friendcircle.function.model.AddCommentModel;

/**
 * @describe Presenter
 */
public class AddCommentPresenter implements AddCommentContract.Presenter {
    private AddCommentContract.View view;
    private AddCommentModel model;

    public AddCommentPresenter(AddCommentContract.View view){
        this.view = view;
        this.model = new AddCommentModel();
    }

    @Override
    public void addCommentMsg(int id, ContentAddDto contentAddDto) {
        // Passing itself lets the model reply through addCommentMsgSuccess or loadFail.
        model.addCommentMsg(id,contentAddDto,AddCommentPresenter.this);
    }

    @Override
    public void addCommentMsgSuccess(Integer id) {
        view.addCommentMsgSuccess(id);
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
