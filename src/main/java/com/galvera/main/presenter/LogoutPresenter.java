/*
 * Forwards an account deletion request to AccountDeleteRepository and passes the outcome to the
 * view: a result goes to onResult and an error text goes to onError5. detachView and loadFail do
 * nothing, and isViewAttach always returns false.
 */
package com.galvera.main.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.main.contract.StringResultContract;
import com.galvera.main.repository.AccountDeleteRepository;

/**
 * 功    能：账号注销
 */
public class LogoutPresenter implements StringResultContract.Presenter {

    private StringResultContract.View2 view;
    private AccountDeleteRepository model;

    public LogoutPresenter(StringResultContract.View2 view) {
        this.view = view;
        this.model = new AccountDeleteRepository();
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void loadFail(String msg) {

    }

    public void requestLogout(String userNum) {
        // Passes this presenter to the repository as the receiver, so the repository's answer has
        // to come back through onLogoutResult or showLogoutError.
        this.model.deleteAccount(userNum,this);
    }

    public void onLogoutResult(BaseResult result) {
        this.view.onResult(result);
    }

    public void showLogoutError(String error) {
        this.view.onError5(error);
    }
}
