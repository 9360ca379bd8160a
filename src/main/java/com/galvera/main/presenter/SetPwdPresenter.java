/*
 * Sets a password for a user. setPwd hands the password and username to the model together with
 * this presenter. The result comes back either through setPwdSuccess, which passes the BaseResult2
 * to the view without unwrapping it, or through loadFail with a message.
 */
package com.galvera.main.presenter;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.main.contract.SetPwdContract;
import com.galvera.main.model.SetPwdModel;

public class SetPwdPresenter implements SetPwdContract.Presenter {

    private SetPwdContract.View view;
    private SetPwdModel model;

    public SetPwdPresenter(SetPwdContract.View view) {
        this.view = view;
        model = new SetPwdModel();
    }



    @Override
    public void setPwd(String pwd,String username) {
        model.setPwd(pwd,username,this);
    }

    @Override
    public void setPwdSuccess(BaseResult2 baseResult2) {
        view.setPwdSuccess(baseResult2);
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
