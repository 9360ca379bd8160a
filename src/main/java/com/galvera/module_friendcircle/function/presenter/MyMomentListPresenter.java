/*
 * Relays a paged list screen's requests to a model created with the field, passing itself as
 * callback: fetching a page by number and type, liking an item, and deleting one. Every result or
 * error message is forwarded to the view unchanged. Its calls and callbacks match
 * MomentListProPresenter one for one, using a different model and view.
 */
package com.galvera.module_friendcircle.function.presenter;

import com.galvera.module_friendcircle.function.bean.dto.MessageDto;
import com.galvera.module_friendcircle.function.contract.MyMomentListContract;
import com.galvera.module_friendcircle.function.model.MyMomentListModel;

/**
 * @describe 我的发布列表Presenter
 */
public class MyMomentListPresenter implements MyMomentListContract.Presenter {
    private MyMomentListModel model = new MyMomentListModel();
    private MyMomentListContract.View view;
    
    public MyMomentListPresenter(MyMomentListContract.View view){
        this.view = view;
    }
    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }

    @Override
    public void getMsg(int curPage, int type) {
        // curPage and type reach the model untouched; nothing here remembers the current page, so
        // the caller supplies each page number.
        model.getMsg(curPage,type,MyMomentListPresenter.this);
    }

    @Override
    public void getMsgSuccess(MessageDto messageDto) {
        view.getMsgSuccess(messageDto);
    }

    @Override
    public void setLikes(int id, boolean isLike) {
        model.setLikes(id,isLike,MyMomentListPresenter.this);
    }

    @Override
    public void setLikesSuccess(int id) {
        // The view receives just the id, not whether the item is now liked.
        view.setLikesSuccess(id);
    }

    @Override
    public void deletePublish(int id) {
        model.deletePublish(id,MyMomentListPresenter.this);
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
