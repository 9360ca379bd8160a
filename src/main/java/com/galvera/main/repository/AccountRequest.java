/*
 * Sends a password-reset request to the user-service gateway and reports the outcome to a
 * CaptchaPresenter. When BaseApplication.isAES is set, the account, new password and code are
 * AES-encrypted before the call. The response comes through Transformer.switchSchedulers to an
 * anonymous observer, which passes a BaseResult2 to deliverResult or an error message to loadFail.
 */
package com.galvera.main.repository;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseApplication;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.common.AESUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApiService;
import com.galvera.main.presenter.CaptchaPresenter;

public class AccountRequest {
    public void verifyAccount(String account, String newPw, String code,String token, CaptchaPresenter presenter) {
        // The parameters are reassigned in place, so resetPassword receives ciphertext when the
        // flag is on and the caller's plain values otherwise.
        if (BaseApplication.isAES) {
            account = AESUtils.encrypt(account, AESUtils.AES_KEY, AESUtils.AES_IV);
            newPw = AESUtils.encrypt(newPw, AESUtils.AES_KEY, AESUtils.AES_IV);
            code = AESUtils.encrypt(code, AESUtils.AES_KEY, AESUtils.AES_IV);
        }
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/user-service/")
                .createSApi(MainApiService.class)
                .resetPassword(account, code, newPw)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleResult((BaseResult2) data);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void handleResult(BaseResult2 result) {
                        presenter.deliverResult(result);
                    }
                });
    }
}
