/*
 * Asks the user service to unbind WeChat from a mobile number. Unlike the other models here,
 * failure goes to getUnBindWXInfoFail rather than loadFail, and success goes to
 * getUnBindWXInfoSuccess.
 */
package com.galvera.main.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApi;
import com.galvera.main.contract.WXUnBindContract;
import com.galvera.main.presenter.WXUnBindPresenter;

public class WXUnBindModel implements WXUnBindContract.Model {
    @Override
    public void getUnBindWXInfo(String mobile, WXUnBindPresenter presenter) {
        // Asynchronous: the method returns before either callback runs.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/user-service/")
                .createSApi(MainApi.class)
                .getUnBindWX(mobile)
                .compose(Transformer.<BaseResult>switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getUnBindWXInfoFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult body) {
                        presenter.getUnBindWXInfoSuccess(body);
                    }
                });
    }
}
