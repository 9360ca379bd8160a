/*
 * Sends a WebReportBean to a statistics service with reportUser and passes the raw OkHttp
 * ResponseBody to a WebReportPresenter. The request is built from the shared RxHttp instance and
 * AirportApi with the library's scheduler transformer. Both error hooks are empty, so a failed
 * report results in no presenter call at all.
 */
package com.galvera.module_airportservice.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_airportservice.api.AirportApi;
import com.galvera.module_airportservice.bean.WebReportBean;
import com.galvera.module_airportservice.d.WebReportPresenter;

/**
 * 统计上报
 */
public class WebReportModel {

    /**
     * The model goes unchanged to reportUser as the request data, and the call returns before any
     * response arrives.
     */
    public void reportWebStatistics(WebReportBean model, final WebReportPresenter basePresenter) {
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://api.service.example/api/statistics-service/")
                .createSApi(AirportApi.class).reportUser(model)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        // The raw Object is cast to ResponseBody and forwarded undecoded; any
                        // other response type throws ClassCastException.
                        handleBody((okhttp3.ResponseBody) response);
                    }

                    @Override
                    public void doOnError(String msg) {

                    }

                    @Override
                    protected void onError(String errMsg) {
                    }

                    protected void handleBody(okhttp3.ResponseBody result) {
                        basePresenter.showReportResult(result);
                    }
                });
    }
}
