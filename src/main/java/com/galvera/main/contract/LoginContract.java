/*
 * MVP contract for login: the Model performs login and verification-code requests and reports back
 * to the concrete LoginPresenterImpl passed in. The view receives a loaded user, a BaseResult, or
 * error text, each through its own callback.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.main.presenter.LoginPresenterImpl;

public interface LoginContract {
    interface Presenter extends IBasePresenter{

    }
    interface View2 extends IBaseView{
        void onUserLoaded(UserDtoFromGateWay user);
        void onResult4(BaseResult result);
        void onError3(String errMsg);

    }

    interface Model {
        void login(String phone, String password, String imei, boolean isPlainLogin, String openId, String loginType, LoginPresenterImpl loginPresenter);

        void sendCode(String phone, LoginPresenterImpl loginPresenter);
    }
}
