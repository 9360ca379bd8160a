/*
 * Sends a username with old and new passwords to the changePassword endpoint of user-service, with
 * no encryption step. It reports a BaseResult2 to a UserAuthPresenter's deliverResult, or an error
 * message to loadFail.
 */
package com.galvera.main.repository;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApiService;
import com.galvera.main.presenter.UserAuthPresenter;

/**
 * @PackageName:com.galvera.main.repository
 */

public class FetchUserRequest {
    public void fetchUser(String username, String oldPw, String newPw,UserAuthPresenter presenter) {
        // Unlike AccountRequest and CheckUserRequest, this request does not consult
        // BaseApplication.isAES, so the three values always go out exactly as given.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/user-service/")
                .createSApi(MainApiService.class)
                .changePassword(username, oldPw,newPw)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        // This cast throws ClassCastException if the body is not a BaseResult2.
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
