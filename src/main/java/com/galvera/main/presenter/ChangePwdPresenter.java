/*
 * Changes a password from the old one. changePwd hands the old password, the new password and the
 * username to a ChangePwdModel, and changePwdSuccess or loadFail relay the outcome to the view as
 * it is.
 */
package com.galvera.main.presenter;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.main.contract.ChangePwdContract;
import com.galvera.main.model.ChangePwdModel;

public class ChangePwdPresenter implements ChangePwdContract.Presenter {

    private ChangePwdContract.View view;
    private ChangePwdModel model;

    public ChangePwdPresenter(ChangePwdContract.View view) {
        this.view = view;
        model = new ChangePwdModel();
    }

    @Override
    public void changePwd(String oldPwd, String newPwd, String username) {
        // Passes this presenter so the model can report the asynchronous result.
        model.changePwd(oldPwd, newPwd, username, this);
    }

    @Override
    public void changePwdSuccess(BaseResult2 result) {
        view.changePwdSuccess(result);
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
