/*
 * Resets a password with an SMS code. submit hands the inputs to an AccountRequest created in the
 * constructor, and deliverResult and loadFail are the entry points that forward an outcome
 * unchanged to the view.
 */
package com.galvera.main.presenter;

import com.galvera.libbase.base.BaseResult2;
import com.galvera.main.contract.ResultTwoContract;
import com.galvera.main.repository.AccountRequest;

/**
 * 功    能：短信验证码重置密码
 */
public class CaptchaPresenter implements ResultTwoContract.Presenter {

    private ResultTwoContract.View2 view;
    private AccountRequest model;

    public CaptchaPresenter(ResultTwoContract.View2 view) {
        this.view = view;
        this.model = new AccountRequest();
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    public void submit(String phone, String code, String pwd, String userPhone) {
        // The argument order differs from submit's, because pwd is passed before code, so keep
        // both signatures aligned when changing either.
        this.model.verifyAccount(phone, pwd, code, userPhone, this);
    }

    public void deliverResult(BaseResult2 result) {
        this.view.onResult(result);
    }

    @Override
    public void loadFail(String msg) {
        this.view.loadFail(msg);
    }
}
