/*
 * Changes the user's phone number by delegating to a ChangePhoneModel created in the constructor.
 * The model is given this presenter, and changePhoneSuccess and loadFail each forward their
 * payload unchanged to the ChangePhoneContract.View.
 */
package com.galvera.main.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.main.contract.ChangePhoneContract;
import com.galvera.main.model.ChangePhoneModel;

public class ChangePhonePresenter implements ChangePhoneContract.Presenter {

    private ChangePhoneContract.View view;
    private ChangePhoneModel model;

    public ChangePhonePresenter(ChangePhoneContract.View view) {
        this.view = view;
        model = new ChangePhoneModel();
    }

    @Override
    public void changePhoneNumber(String oldPhonenumber, String code, String phonenumber) {
        // Passes itself as the callback target, so the outcome reaches the view only through the
        // two methods below.
        model.changePhoneNumber(oldPhonenumber, code, phonenumber, this);
    }

    @Override
    public void changePhoneSuccess(BaseResult result) {
        view.changePhoneSuccess(result);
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
