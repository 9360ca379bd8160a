/*
 * Logs a user out by id. getLoginOut delegates to a LoginOutModel with this presenter as the
 * callback, and loginOutSuccess or loadFail forward the outcome unchanged to the
 * LoginOutContract.View.
 */
package com.galvera.main.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.main.contract.LoginOutContract;
import com.galvera.main.model.LoginOutModel;

public class LoginOutPresenter implements LoginOutContract.Presenter {

    private LoginOutContract.View view;
    private LoginOutModel model;

    public LoginOutPresenter(LoginOutContract.View view) {
        this.view = view;
        model = new LoginOutModel();
    }

    @Override
    public void getLoginOut(long userId) {
        // Returns at once, and the view learns the outcome only through the callbacks.
        model.getLoginOut(userId, this);
    }

    @Override
    public void loginOutSuccess(BaseResult result) {
        view.loginOutSuccess(result);
    }

    @Override
    public void loadFail(String message) {
        view.loadFail(message);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}
