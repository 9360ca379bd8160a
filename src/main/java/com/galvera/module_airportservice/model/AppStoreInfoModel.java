/*
 * Fetches the newest store record for an app code and hands it to an AppStoreDetailPresenter. The
 * request is built from the shared RxHttp instance and AirportApi with the library's scheduler
 * transformer. Success calls showAppStoreDetail, and failure calls loadFail with the message.
 */
package com.galvera.module_airportservice.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_airportservice.api.AirportApi;
import com.galvera.module_airportservice.d.AppStoreDetailPresenter;

public class AppStoreInfoModel {


    /**
     * Asynchronous: appCode and token go to getNewestApp unchanged, and the presenter hears back
     * later through one of the two observer hooks.
     */
    public void loadAppStoreInfo(String appCode, String token, final AppStoreDetailPresenter basePresenter) {
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://api.service.example/api/application-service/")
                .createSApi(AirportApi.class).getNewestApp(appCode, token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        // The raw observer delivers Object; the cast expects an AppStoreInfoDto
                        // and throws ClassCastException for any other type.
                        AppStoreInfoDto appStoreInfoDto = (AppStoreInfoDto) response;
                        handleInfo(appStoreInfoDto);
                    }

                    @Override
                    protected void onError(String errMsg) {
                        basePresenter.loadFail(errMsg);
                    }

                    protected void handleInfo(AppStoreInfoDto appStoreInfoDto) {
                        basePresenter.showAppStoreDetail(appStoreInfoDto);
                    }
                });
    }
}
