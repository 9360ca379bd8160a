/*
 * Changes a password. submit passes the old password, the new password and the username to
 * FetchUserRequest.fetchUser with this presenter as the callback, and deliverResult or loadFail
 * forward the outcome to the Result2Contract.View2.
 */
package com.galvera.main.presenter;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.main.contract.Result2Contract;
import com.galvera.main.repository.FetchUserRequest;

/**
 * 功    能：修改密码
 */
public class UserAuthPresenter implements Result2Contract.Presenter {

    private Result2Contract.View2 view;
    private FetchUserRequest model;

    public UserAuthPresenter(Result2Contract.View2 view) {
        this.view = view;
        this.model = new FetchUserRequest();
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    public void submit(String oldPwd, String newPwd, String userName) {
        // The argument order matches submit's and is passed through unchanged.
        this.model.fetchUser(oldPwd, newPwd, userName, this);
    }

    public void deliverResult(BaseResult2 result) {
        this.view.onResult(result);
    }

    @Override
    public void loadFail(String msg) {
        this.view.loadFail(msg);
    }
}
