/*
 * Sends a phone-number change to the user service, passing the old number, verification code and
 * new number in that order. The BaseResult goes to changePhoneSuccess, and a failure message goes
 * to loadFail.
 */
package com.galvera.main.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApi;
import com.galvera.main.contract.ChangePhoneContract;
import com.galvera.main.presenter.ChangePhonePresenter;

public class ChangePhoneModel implements ChangePhoneContract.Model {
    @Override
    public void changePhoneNumber(String oldNo, String code, String newNo,ChangePhonePresenter changePhonePresenter) {
        // Argument order matters here: the old number comes first, then the code, then the new
        // number, matching the changePhoneNumber signature. The presenter is called back
        // asynchronously after this method has returned.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/user-service/")
                .createSApi(MainApi.class)
                .changePhoneNumber(oldNo,code, newNo)
                .compose(Transformer.<BaseResult>switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        changePhonePresenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult body) {
                        changePhonePresenter.changePhoneSuccess(body);
                    }
                });
    }
}
