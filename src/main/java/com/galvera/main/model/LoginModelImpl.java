/*
 * Logs a user in and routes the result by user type; it also requests SMS verification codes. The
 * login method chooses between a plain login and a WeChat-linked login from the isChecked flag.
 * Both paths funnel successful responses into loginSuccess, which picks the employee or traveller
 * presenter callback. Failures go to different presenter methods depending on the path taken.
 */
package com.galvera.main.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApi;
import com.galvera.libbase.base.bean.UserDtoFromGateWay;
import com.galvera.main.contract.LoginContract;
import com.galvera.main.presenter.LoginPresenterImpl;

public class LoginModelImpl implements LoginContract.Model{
    @Override
    public void login(String phone, String code,String imei,boolean isChecked,String openid,String wxType,LoginPresenterImpl loginPresenter) {
        // When isChecked is true, the plain login endpoint is used and openid is ignored. When it
        // is false, loginByWX also sends openid. Both send the literal "true" as the fourth
        // argument, together with wxType.
        if(isChecked){
            // Cookie saving is enabled on the client for both login requests and for logout
            // elsewhere. The session that login establishes depends on that setting.
            RxHttpsUtilsConfig.getSingRxHttp()
                    .saveCookie(true)
                    .baseUrl("http://service.example:5555/")
                    .createSApi(MainApi.class)
                    .login(phone + "", code, imei, "true",wxType)
                    .compose(Transformer.<UserDtoFromGateWay>switchSchedulers())
                    .subscribe(new RxCommonObserver<UserDtoFromGateWay>() {
                        @Override
                        protected void onError(String errorMsg) {
                            // A failure on the plain path goes to loginFail, while the same
                            // failure on the WeChat path goes to loadFail. Presenter handling
                            // differs accordingly. Appending "" turns a null message into "null".
                            loginPresenter.loginFail(errorMsg+"");
                        }

                        @Override
                        protected void onSuccess(UserDtoFromGateWay body) {
                            loginSuccess(body,loginPresenter);
                        }
                    });
        }else{
            RxHttpsUtilsConfig.getSingRxHttp()
                    .saveCookie(true)
                    .baseUrl("http://service.example:5555/")
                    .createSApi(MainApi.class)
                    .loginByWX(phone + "", code, imei, "true",openid,wxType)
                    .compose(Transformer.<UserDtoFromGateWay>switchSchedulers())
                    .subscribe(new RxCommonObserver<UserDtoFromGateWay>() {
                        @Override
                        protected void onError(String errorMsg) {
                            loginPresenter.loadFail(errorMsg+"");
                        }

                        @Override
                        protected void onSuccess(UserDtoFromGateWay body) {
                           loginSuccess(body,loginPresenter);
                        }
                    });
        }
    }

    //登录成功
    public void loginSuccess(UserDtoFromGateWay body,LoginPresenterImpl loginPresenter) {
        if (body != null) {
            try {
                String userType = body.getUserType();
                if (!StringUtils.isEmpty(userType)  ){
                    if( userType.contains("员工")){
                        loginPresenter.loginSuccessAndGoEmployee(body);
                    }else{
                        loginPresenter.loginSuccessAndGoTraveller(body);
                    }
                }else{
                    loginPresenter.loginSuccessAndGoTraveller(body);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            loginPresenter.loginFail("登录失败");
        }
    }


    @Override
    public void sendCode(final String phone, final LoginPresenterImpl loginPresenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/user-service/")
                .createSApi(MainApi.class)
                .sendCode(phone+"")
                .compose(Transformer.<BaseResult>switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        loginPresenter.getMsgFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult body) {
                        loginPresenter.getMsgSuccess(body);
                    }
                });
    }
}
