/*
 * Asks the application service for version info about a package name and terminal. It reports back
 * to the presenter: the AppInfoDto goes to getVersionInfoSuccess, and an error message goes to
 * loadFail.
 */
package com.galvera.main.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApi;
import com.galvera.main.bean.dto.AppInfoDto;
import com.galvera.main.contract.AppVersionInfoContract;
import com.galvera.main.presenter.AppVersionInfoPresenter;

public class AppVersionInfoModel implements AppVersionInfoContract.Model {
    @Override
    public void getVersionInfo(String packageName, String terminal, AppVersionInfoPresenter appVersionInfoPresenter) {
        // The request runs asynchronously, so this method returns at once and the presenter hears
        // back later through exactly one of the observer callbacks below. The scheduler
        // transformer is composed before subscribing.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/application-service/")
                .createSApi(MainApi.class)
                .getAppVersionInfo(packageName, terminal)
                .compose(Transformer.<AppInfoDto>switchSchedulers())
                .subscribe(new RxCommonObserver<AppInfoDto>() {
                    @Override
                    protected void onError(String errorMsg) {
                        appVersionInfoPresenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(AppInfoDto body) {
                        appVersionInfoPresenter.getVersionInfoSuccess(body);
                    }
                });
    }
}
