/*
 * Queries a user by id through a UserQueryRequest and passes the BaseResult to view.onResult2,
 * while loadFail goes to view.loadFail.
 */
package com.galvera.main.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.main.contract.ResultBContract;
import com.galvera.main.repository.UserQueryRequest;

/**
 * 功    能：退出登录
 */
public class ReminderPresenter implements ResultBContract.Presenter {

    private ResultBContract.View2 view;
    private UserQueryRequest model;

    public ReminderPresenter(ResultBContract.View2 view) {
        this.view = view;
        this.model = new UserQueryRequest();
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    public void fetchReminder(long userId) {
        // This presenter is the callback target, and deliverResult and loadFail are the entry
        // points for the outcome.
        this.model.queryUserById(userId, this);
    }

    public void deliverResult(BaseResult result) {
        this.view.onResult2(result);
    }

    @Override
    public void loadFail(String msg) {
        this.view.loadFail(msg);
    }
}
