/*
 * Fetches one page of an app's version history and hands it to a HistoryVersionPresenter. The
 * request goes through the shared RxHttp instance and AirportApi with the library's scheduler
 * transformer. Success calls showHistoryVersion, and failure calls loadFail with the error
 * message.
 */
package com.galvera.module_airportservice.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_airportservice.api.AirportApi;
import com.galvera.module_airportservice.bean.HistoryVersionBean;
import com.galvera.module_airportservice.d.HistoryVersionPresenter;

public class HistoryVersionModel {

    /**
     * appCode, token, pageNum and pageSize pass unchanged to getAppHistory; paging limits, if any,
     * are applied by the server, not here.
     */
    public void loadHistoryVersion(String appCode,String token,int pageNum,int pageSize, final HistoryVersionPresenter basePresenter) {
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://api.service.example/api/application-service/")
                .createSApi(AirportApi.class).getAppHistory(appCode,token,pageNum,pageSize)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        // Raw observer: the Object is cast to HistoryVersionBean, and any other
                        // response type throws ClassCastException.
                        HistoryVersionBean historyVersionBean = (HistoryVersionBean) response;
                        handleVersion(historyVersionBean);
                    }

                    @Override
                    protected void onError(String errMsg) {
                        basePresenter.loadFail(errMsg);
                    }

                    protected void handleVersion(HistoryVersionBean historyVersionBean) {
                        basePresenter.showHistoryVersion(historyVersionBean);
                    }
                });
    }

}
