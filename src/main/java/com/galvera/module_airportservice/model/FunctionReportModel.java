/*
 * Posts a web function report to the statistics service and notifies the presenter only when the
 * server answers successfully, handing over the raw response body. Failures end inside the
 * observer and produce no presenter callback.
 */
package com.galvera.module_airportservice.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_airportservice.api.AirportServiceApi;
import com.galvera.module_airportservice.bean.WebReportBean;
import com.galvera.module_airportservice.contract.FunctionReportContract;
import com.galvera.module_airportservice.presenter.FunctionReportPresenter;

import okhttp3.ResponseBody;

public class FunctionReportModel implements FunctionReportContract.Model {
    @Override
    public void addFunctionReport(WebReportBean bean, FunctionReportPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/statistics-service/")
                .createSApi(AirportServiceApi.class)
                .addWebFunctionReport(bean)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ResponseBody>() {
                    // Both error hooks are overridden with empty bodies, so a failed report leaves
                    // the presenter without any callback.
                    @Override
                    public void doOnError(String errorMsg) {

                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }


                    @Override
                    protected void onSuccess(ResponseBody body) {
                        // The ResponseBody is passed on unread; reading or closing it is left to
                        // the presenter.
                        presenter.addFunctionReportSuccess(body);
                    }
                });
    }
}
