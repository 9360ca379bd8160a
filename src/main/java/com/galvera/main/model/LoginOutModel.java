/*
 * Logs the user out with cookie saving enabled, as login does. The numeric user id is turned into
 * a string first. The BaseResult goes to loginOutSuccess, and a failure message goes to loadFail.
 */
package com.galvera.main.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApi;
import com.galvera.main.contract.LoginOutContract;
import com.galvera.main.presenter.LoginOutPresenter;

public class LoginOutModel implements LoginOutContract.Model {
    @Override
    public void getLoginOut(long userId, LoginOutPresenter loginOutPresenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .saveCookie(true)
                .baseUrl("http://service.example:5555/")
                .createSApi(MainApi.class)
                .logout(userId+"")
                .compose(Transformer.<BaseResult>switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Appending "" means a null error message arrives as the text "null"
                        // rather than null.
                        loginOutPresenter.loadFail(errorMsg+"");
                    }

                    @Override
                    protected void onSuccess(BaseResult body) {
                        loginOutPresenter.loginOutSuccess(body);
                    }
                });
    }
}
