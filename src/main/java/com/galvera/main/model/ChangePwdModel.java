/*
 * Submits a password change through the gateway's user service with the old password, new password
 * and user id. Unlike several sibling models, the success value is a BaseResult2, which is passed
 * to changePwdSuccess unchanged.
 */
package com.galvera.main.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApi;
import com.galvera.main.contract.ChangePwdContract;
import com.galvera.main.presenter.ChangePwdPresenter;

public class ChangePwdModel implements ChangePwdContract.Model {
    @Override
    public void changePwd(String oldPwd,String newPwd,String userID, ChangePwdPresenter changePwdPresenter) {
        // The base address here is the HTTPS gateway rather than the direct service port used by
        // other models. Failures reach the presenter only as a message string through loadFail.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/user-service/")
                .createSApi(MainApi.class)
                .changePwd(oldPwd,newPwd,userID)
                .compose(Transformer.<BaseResult2>switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult2>() {
                    @Override
                    protected void onError(String errorMsg) {
                        changePwdPresenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult2 body) {
                        changePwdPresenter.changePwdSuccess(body);
                    }
                });
    }
}
