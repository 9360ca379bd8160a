/*
 * Runs the older login flow. login and sendCode go to a LoginModelImpl with this presenter as the
 * callback. The named callbacks map onto the same UserContract.View2 methods that LoginPresenter
 * uses, so the login screen can work with either presenter. Traveller success goes to
 * onUserLoaded, employee success to onUserChecked, login failure to onError6, and SMS results to
 * onResult or onCheckError.
 */
package com.galvera.main.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.main.contract.LoginContract;
import com.galvera.main.contract.UserContract;
import com.galvera.main.model.LoginModelImpl;

/**
 * 登录(旧版接口):员工与旅客分别回调
 */
public class LoginPresenterImpl implements LoginContract.Presenter {

    private UserContract.View2 view;
    private LoginModelImpl model;

    public LoginPresenterImpl(UserContract.View2 view) {
        this.view = view;
        model = new LoginModelImpl();
    }

    public void login(String phone, String password, String imei, boolean isPlainLogin, String openId, String loginType) {
        model.login(phone, password, imei, isPlainLogin, openId, loginType, this);
    }

    public void sendCode(String phone) {
        // Unlike LoginPresenter.sendCode, the phone number is passed in rather than read from the
        // view, and no image captcha values are sent.
        model.sendCode(phone, this);
    }

    public void loginSuccessAndGoTraveller(UserDtoFromGateWay user) {
        view.onUserLoaded(user);
    }

    public void loginSuccessAndGoEmployee(UserDtoFromGateWay user) {
        view.onUserChecked(user);
    }

    public void loginFail(String msg) {
        view.onError6(msg);
    }

    public void getMsgSuccess(BaseResult result) {
        view.onResult(result);
    }

    public void getMsgFail(String msg) {
        view.onCheckError(msg);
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
