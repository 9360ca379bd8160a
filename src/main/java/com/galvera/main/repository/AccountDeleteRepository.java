/*
 * Deletes the currently logged-in account through the user-service API and reports to a
 * LogoutPresenter. The response arrives as BaseResultService and is converted to BaseResult by a
 * Gson round trip before onLogoutResult is called, while errors go to showLogoutError.
 */
package com.galvera.main.repository;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.BaseResultService;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApiService;
import com.galvera.main.presenter.LogoutPresenter;
import com.google.gson.Gson;

/**
 * @Description: 账号注销(注销当前登录的账号)
 */
public class AccountDeleteRepository {

    public void deleteAccount(String userNum, LogoutPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/user-service/")
                .createSApi(MainApiService.class)
                .deleteAccount()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResultService>() {
                    @Override
                    protected void onSuccess(BaseResultService data) {
                        //code、message 相同,转为 BaseResult 交给界面
                        Gson gson = new Gson();
                        // Serialising and then parsing maps fields by their JSON names. Only
                        // fields whose names match in both classes carry over, and the rest keep
                        // their defaults.
                        presenter.onLogoutResult(gson.fromJson(gson.toJson(data), BaseResult.class));
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.showLogoutError(msg);
                    }
                });
    }
}
