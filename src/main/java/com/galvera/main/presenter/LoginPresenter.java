/*
 * Drives login and SMS code sending for a UserContract.View2 through a LoginRequest, passing this
 * presenter as the callback target. The deliver methods map outcomes onto the view: a user goes to
 * onUserLoaded or onUserChecked, a login failure to onError6, a code-send result to onResult and a
 * code-send failure to onCheckError.
 */
package com.galvera.main.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.main.contract.UserContract;
import com.galvera.main.repository.LoginRequest;

/**
 * 功    能：登录(普通/微信绑定)与获取短信验证码
 */
public class LoginPresenter implements UserContract.Presenter {

    private UserContract.View2 view;
    private LoginRequest model;

    public LoginPresenter(UserContract.View2 view) {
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
     * 登录
     *
     * @param isPlainLogin true 手机号密码登录,false 带微信 openId 登录(绑定)
     */
    public void login(String phone, String pwd, String deviceId, boolean isPlainLogin, String openId, String loginType) {
        this.model.login(phone, pwd, deviceId, isPlainLogin, openId, loginType, this);
    }

    /**
     * 给界面输入的手机号发送短信验证码,captchaCode/captchaKey 为图形验证码(未开启时为空)
     */
    public void sendCode(String captchaCode, String captchaKey) {
        // The phone number is read from view.getInput() at call time. With a null view, as in
        // subclasses built with null, this method throws.
        this.model.sendVerifyCode(this.view.getInput(), captchaCode, captchaKey, this);
    }

    //旅客
    public void deliverUser(UserDtoFromGateWay user) {
        this.view.onUserLoaded(user);
    }

    //员工
    public void deliverUserExtra(UserDtoFromGateWay user) {
        this.view.onUserChecked(user);
    }

    //登录失败
    public void deliverMessage(String msg) {
        this.view.onError6(msg);
    }

    //验证码发送结果
    public void deliverResult(BaseResult result) {
        this.view.onResult(result);
    }

    //验证码发送失败
    public void deliverError(String msg) {
        this.view.onCheckError(msg);
    }

    @Override
    public void loadFail(String msg) {
        this.view.loadFail(msg);
    }
}
