/*
 * Changes a phone number. submit hands the old phone, code and new phone to a CheckUserRequest
 * along with this presenter, and the result and failure methods forward to the view. The view is
 * kept for the presenter's lifetime: detachView does nothing and isViewAttach returns false in
 * every case.
 */
package com.galvera.main.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.main.contract.ResultContract;
import com.galvera.main.repository.CheckUserRequest;

/**
 * 功    能：更换手机号
 */
public class AccountPresenter implements ResultContract.Presenter {

    private ResultContract.View2 view;
    private CheckUserRequest model;

    public AccountPresenter(ResultContract.View2 view) {
        this.view = view;
        // Each presenter builds its own request object.
        this.model = new CheckUserRequest();
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    public void submit(String oldPhone, String code, String newPhone) {
        // Passes this presenter so the request can report back through deliverResult or loadFail.
        this.model.checkUser(oldPhone, code, newPhone, this);
    }

    public void deliverResult(BaseResult result) {
        // Results are delivered to the view's onResult3.
        this.view.onResult3(result);
    }

    @Override
    public void loadFail(String msg) {
        this.view.loadFail(msg);
    }
}
