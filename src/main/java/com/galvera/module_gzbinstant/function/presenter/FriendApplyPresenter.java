/*
 * Gets the list of pending FriendApplyInfo requests through FriendApplyModel and passes it to the
 * view. getFriendApplies gives the model this presenter as the callback target.
 * getFriendApplyListSuccess and loadFail pass the list or the error message to the view unchanged.
 */
package com.galvera.module_gzbinstant.function.presenter;

import com.jm.toolkit.manager.friend.entity.FriendApplyInfo;
import com.galvera.module_gzbinstant.function.contract.FriendApplyContract;
import com.galvera.module_gzbinstant.function.model.FriendApplyModel;

import java.util.List;

public class FriendApplyPresenter implements FriendApplyContract.Presenter {

    private FriendApplyContract.View view;
    private FriendApplyModel model;

    /**
     * Keeps the view for callbacks and builds a new model for each presenter instance.
     */
    public FriendApplyPresenter(FriendApplyContract.View view) {
        this.view = view;
        model = new FriendApplyModel();
    }

    @Override
    public void getFriendApplies() {
        model.getFriendApplies(this);
    }

    @Override
    public void getFriendApplyListSuccess(List<FriendApplyInfo> list) {
        view.getFriendApplyListSuccess(list);
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {
    }
}
