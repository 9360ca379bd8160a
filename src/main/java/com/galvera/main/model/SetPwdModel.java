/*
 * Sends a new password for a username through the gateway's user service. A failure message goes
 * to the presenter's loadFail and the BaseResult2 body to setPwdSuccess.
 */
package com.galvera.main.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApi;
import com.galvera.main.contract.SetPwdContract;
import com.galvera.main.presenter.SetPwdPresenter;

public class SetPwdModel implements SetPwdContract.Model {
    @Override
    public void setPwd(String pwd, String username, SetPwdPresenter setPwdPresenter) {
        // Asynchronous: setPwd returns before either callback runs.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/user-service/")
                .createSApi(MainApi.class)
                .setPwd(pwd, username)
                .compose(Transformer.<BaseResult2>switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult2>() {
                    @Override
                    protected void onError(String errorMsg) {
                        setPwdPresenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult2 body) {
                        setPwdPresenter.setPwdSuccess(body);
                    }
                });
    }
}
