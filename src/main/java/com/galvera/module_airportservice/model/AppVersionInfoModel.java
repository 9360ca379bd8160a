/*
 * Asks the application service for version details of a package on a given platform and relays the
 * outcome to the presenter: the decoded AppStoreInfoDto on success, or an error message on
 * failure. Nothing is cached or stored, and each call issues a fresh request.
 */
package com.galvera.module_airportservice.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_airportservice.api.AirportServiceApi;
import com.galvera.module_airportservice.contract.AppVersionInfoContract;
import com.galvera.module_airportservice.presenter.AppVersionInfoPresenter;

public class AppVersionInfoModel implements AppVersionInfoContract.Model {

    @Override
    public void getVersionInfo(String packageInfo, String platForm, AppVersionInfoPresenter presenter) {
        // Callbacks arrive after the request completes, on the threads set by switchSchedulers, so
        // the presenter is called after this method has returned.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/application-service/")
                .createSApi(AirportServiceApi.class)
                .getAppVersionInfo(packageInfo , platForm)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<AppStoreInfoDto>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(AppStoreInfoDto body) {
                        presenter.getVersionInfoSuccess(body);
                    }
                });
    }
}
