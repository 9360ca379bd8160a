/*
 * Resets a forgotten password through the gateway's user service. It sends the phone number,
 * verification code and new password to the resset endpoint. The BaseResult2 goes to
 * setforgotPwdSuccess, and a failure message goes to loadFail.
 */
package com.galvera.main.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApi;
import com.galvera.main.contract.ForgotPwdContract;
import com.galvera.main.presenter.ForgotPwdPresenter;

public class ForgotPwdModel implements ForgotPwdContract.Model {
    @Override
    public void forgotPwd(String phone, String code, String pwd, String userName, ForgotPwdPresenter forgotPwdPresenter) {
        // Only phone, code and pwd are placed in the request; userName is not passed to the API
        // call. The presenter is notified asynchronously after this method returns.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/user-service/")
                .createSApi(MainApi.class)
                .resset(phone, code, pwd)
                .compose(Transformer.<BaseResult2>switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult2>() {
                    @Override
                    protected void onError(String errorMsg) {
                        forgotPwdPresenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult2 body) {
                        forgotPwdPresenter.setforgotPwdSuccess(body);
                    }
                });
    }
}
