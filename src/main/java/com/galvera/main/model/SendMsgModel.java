/*
 * Asks the user service to send a verification code to a phone number. A failure message goes to
 * the presenter's loadFail and the response body to getMsgSuccess.
 */
package com.galvera.main.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApi;
import com.galvera.main.contract.SendMsgContract;
import com.galvera.main.presenter.SendMsgPresenter;

public class SendMsgModel implements SendMsgContract.Model {
    @Override
    public void sendCode(String phone, SendMsgPresenter sendMsgPresenter) {
        // Returns at once, and the outcome arrives later through one of the two callbacks.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/user-service/")
                .createSApi(MainApi.class)
                .sendCode(phone + "")
                .compose(Transformer.<BaseResult>switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        sendMsgPresenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult body) {
                        sendMsgPresenter.getMsgSuccess(body);
                    }
                });
    }
}
