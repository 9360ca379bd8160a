/*
 * Resets a forgotten password using the phone number, SMS code and new password. forgotPwd
 * delegates to a ForgotPwdModel with this presenter as the callback, and setforgotPwdSuccess or
 * loadFail relay the outcome to the view unchanged.
 */
package com.galvera.main.presenter;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.main.contract.ForgotPwdContract;
import com.galvera.main.model.ForgotPwdModel;

public class ForgotPwdPresenter implements ForgotPwdContract.Presenter {

    private ForgotPwdContract.View view;
    private ForgotPwdModel model;

    public ForgotPwdPresenter(ForgotPwdContract.View view) {
        this.view = view;
        model = new ForgotPwdModel();
    }

    @Override
    public void forgotPwd(String phone, String code, String password, String username) {
        // The arguments are passed through in the same order they are received.
        model.forgotPwd(phone, code, password, username, this);
    }

    @Override
    public void setforgotPwdSuccess(BaseResult2 result) {
        view.setforgotPwdSuccess(result);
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
