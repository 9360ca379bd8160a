/*
 * Sends a username with old and new values to the changePhoneNumber endpoint of user-service and
 * reports the outcome to an AccountPresenter. The three strings are AES-encrypted first when
 * BaseApplication.isAES is set. The observer casts a success body to BaseResult and forwards it to
 * deliverResult, and it passes an error message to loadFail.
 */
package com.galvera.main.repository;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseApplication;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.common.AESUtils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApiService;
import com.galvera.main.presenter.AccountPresenter;

/**
 * @PackageName:com.galvera.main.repository
 */

public class CheckUserRequest {

    public void checkUser(String username, String oldPw, String newPw,AccountPresenter presenter) {
        if (BaseApplication.isAES) {
            username = AESUtils.encrypt(username, AESUtils.AES_KEY, AESUtils.AES_IV);
            oldPw = AESUtils.encrypt(oldPw, AESUtils.AES_KEY, AESUtils.AES_IV);
            newPw = AESUtils.encrypt(newPw, AESUtils.AES_KEY, AESUtils.AES_IV);
        }
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/user-service/")
                .createSApi(MainApiService.class)
                .changePhoneNumber(username, oldPw, newPw)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The raw observer hands over data as Object, so a body that is not a
                        // BaseResult makes this cast throw ClassCastException inside onSuccess.
                        handleResult((BaseResult) data);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void handleResult(BaseResult result) {
                        presenter.deliverResult(result);
                    }
                });
    }
}
