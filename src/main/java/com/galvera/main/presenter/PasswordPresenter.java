/*
 * Sends an SMS verification code to a given phone number and reports to a ResultCContract.View2.
 * changePassword calls LoginRequest.sendVerifyCode with an anonymous LoginPresenter as the
 * callback. Its deliverResult goes to view.onResult, and its deliverError goes to view.loadFail.
 */
package com.galvera.main.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.main.contract.ResultCContract;
import com.galvera.main.repository.LoginRequest;

/**
 * 功    能：给新手机号发送短信验证码(更换手机号)
 */
public class PasswordPresenter implements ResultCContract.Presenter {

    private ResultCContract.View2 view;
    private LoginRequest model;
    //LoginRequest 的验证码请求回调到 LoginPresenter,这里把结果转给本界面
    private LoginPresenter codeCallback = new LoginPresenter(null) {
        @Override
        public void deliverResult(BaseResult result) {
            view.onResult(result);
        }

        @Override
        public void deliverError(String msg) {
            view.loadFail(msg);
        }
    };

    public PasswordPresenter(ResultCContract.View2 view) {
        this.view = view;
        this.model = new LoginRequest();
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    /**
     * 发送短信验证码,captchaCode/captchaKey 为图形验证码(未开启时为空)
     */
    public void changePassword(String phone, String captchaCode, String captchaKey) {
        this.model.sendVerifyCode(phone, captchaCode, captchaKey, codeCallback);
    }

    @Override
    public void loadFail(String msg) {
        this.view.loadFail(msg);
    }
}
