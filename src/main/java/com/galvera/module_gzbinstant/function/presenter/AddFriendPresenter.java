/*
 * Passes friend requests from a screen to AddFriendModel and sends the result back to that screen.
 * applyFriends gives the model this presenter as the callback target. applyFriendEventSuccess and
 * loadFail pass the outcome to the view unchanged.
 */
package com.galvera.module_gzbinstant.function.presenter;

import com.galvera.module_gzbinstant.function.contract.AddFriendContract;
import com.galvera.module_gzbinstant.function.model.AddFriendModel;

import java.util.List;

public class AddFriendPresenter implements AddFriendContract.Presenter {

    private AddFriendContract.View view;
    private AddFriendModel model;

    /**
     * Keeps the view for callbacks and builds a new model for each presenter instance.
     */
    public AddFriendPresenter(AddFriendContract.View view) {
        this.view = view;
        model = new AddFriendModel();
    }

    @Override
    public void applyFriends(List<String> info) {
        model.applyFriends(info, this);
    }

    @Override
    public void applyFriendEventSuccess() {
        view.applyFriendEventSuccess();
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
