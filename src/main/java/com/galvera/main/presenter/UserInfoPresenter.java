/*
 * Sets a password on first login by calling setMobilePassword directly on the user-service API,
 * with no separate request class. The observer sends a BaseResult2 to view.onResult on success and
 * routes errors through loadFail to view.loadFail. The only state kept is the view.
 */
package com.galvera.main.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult2;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApiService;
import com.galvera.main.contract.Result2DContract;

/**
 * 功    能：首次登录设置密码
 */
public class UserInfoPresenter implements Result2DContract.Presenter {

    private Result2DContract.View2 view;

    public UserInfoPresenter(Result2DContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    public void queryUserInfo(String pwd, String userName) {
        // Asynchronous: this method returns before the server answers, and the outcome reaches the
        // view only through the observer below.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/user-service/")
                .createSApi(MainApiService.class)
                .setMobilePassword(pwd, userName)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult2>() {
                    @Override
                    protected void onSuccess(BaseResult2 result) {
                        view.onResult(result);
                    }

                    @Override
                    protected void onError(String msg) {
                        loadFail(msg);
                    }
                });
    }

    @Override
    public void loadFail(String msg) {
        this.view.loadFail(msg);
    }
}
