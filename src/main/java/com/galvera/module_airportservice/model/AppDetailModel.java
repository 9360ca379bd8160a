/*
 * Fetches one page of app data for an app id and routes it to an AppPresenter. The request goes
 * through the shared RxHttp instance, the AirportApi interface and the library's scheduler
 * transformer. On success the presenter's showApp is called; on failure its loadFail is called
 * with the error message.
 */
package com.galvera.module_airportservice.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_airportservice.api.AirportApi;
import com.galvera.module_airportservice.bean.AppBean;
import com.galvera.module_airportservice.d.AppPresenter;

/**
 * 某单个app详情
 */

public class AppDetailModel {
    /**
     * Returns at once; the presenter is called later from the observer. appId, pageIndex and
     * pageSize pass unchanged to getHomeApps.
     */
    public void loadAppDetail(String appId,int pageIndex,int pageSize,final AppPresenter basePresenter){
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://api.service.example/api/application-service/")
                .createSApi(AirportApi.class).getHomeApps(appId,pageIndex,pageSize)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        // The observer is raw, so the response arrives as Object; this cast
                        // assumes getHomeApps emits an AppBean and throws ClassCastException
                        // otherwise.
                        AppBean appBean = (AppBean) response;
                        handleApp(appBean);
                    }

                    @Override
                    protected void onError(String errMsg) {
                        basePresenter.loadFail(errMsg);
                    }

                    protected void handleApp(AppBean appBean){
                        basePresenter.showApp(appBean);
                    }
                });
    }
}
