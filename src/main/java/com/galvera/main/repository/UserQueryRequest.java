/*
 * Sends the user id, converted to a string, to the gateway's logout endpoint with cookie saving
 * enabled. It reports the BaseResult to a ReminderPresenter's deliverResult, or an error to
 * loadFail.
 */
package com.galvera.main.repository;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApiService;
import com.galvera.main.presenter.ReminderPresenter;

/**
 * @PackageName:com.galvera.main.repository
 */

public class UserQueryRequest {
    public void queryUserById(long userId,ReminderPresenter presenter){
        // userId + "" turns the long into its decimal text, so 42 becomes "42". Likewise, msg + ""
        // below turns a null message into "null".
        RxHttpsUtilsConfig
                .getSingRxHttp()
                .saveCookie(true)
                .baseUrl("https://gateway.example/api/")
                .createSApi(MainApiService.class)
                .logout(userId+"")
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult data) {
                        handleResult(data);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg+"");
                    }

                    protected void handleResult(BaseResult result) {
                        presenter.deliverResult(result);
                    }
                });
    }
}
