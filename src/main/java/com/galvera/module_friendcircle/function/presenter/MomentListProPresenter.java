/*
 * Backs a paged message list with like and delete actions. Each request is sent to a model built
 * with the field, and this presenter is passed along so that results come back here. The page DTO,
 * the liked item's id, the delete flag or the error message is then handed to the view without
 * changes.
 */
package com.galvera.module_friendcircle.function.presenter;

import com.galvera.module_friendcircle.function.bean.dto.MessageDto;
import com.galvera.module_friendcircle.function.contract.MomentListProContract;
import com.galvera.module_friendcircle.function.model.MomentListProModel;

/**
 * @describe 专属飞友列表Presenter
 */
public class MomentListProPresenter implements MomentListProContract.Presenter {
    private MomentListProModel model = new MomentListProModel();
    private MomentListProContract.View view;

    public MomentListProPresenter(MomentListProContract.View view){
        this.view = view;
    }
    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }

    @Override
    public void getMsg(int curPage, int type) {
        // curPage and type go to the model as given; no page counter is kept here, so the caller
        // tracks which page comes next.
        model.getMsg(curPage,type,MomentListProPresenter.this);
    }

    @Override
    public void getMsgSuccess(MessageDto messageDto) {
        view.getMsgSuccess(messageDto);
    }

    @Override
    public void setLikes(int id, boolean isLike) {
        model.setLikes(id,isLike,MomentListProPresenter.this);
    }

    @Override
    public void setLikesSuccess(int id) {
        // Only the item's id reaches the view, not the resulting like state.
        view.setLikesSuccess(id);
    }

    @Override
    public void deletePublish(int momentId) {
        model.deletePublish(momentId,MomentListProPresenter.this);
    }

    @Override
    public void deletePublishSuccess(Boolean success) {
        view.deletePublishSuccess(success);
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }
}
