/*
 * Fetches the function-page notice by two separate routes that both yield a FunctionNoticeDto.
 * loadFunctionNotice uses AirportApi and reports to d.FunctionNoticePresenter. getNotice uses
 * AirportServiceApi with another base URL and reports to the presenter-package
 * FunctionNoticePresenter. The two methods share no state, and each builds its own request from
 * the shared RxHttp instance.
 */
package com.galvera.module_airportservice.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_airportservice.api.AirportApi;
import com.galvera.module_airportservice.api.AirportServiceApi;
import com.galvera.module_airportservice.bean.FunctionNoticeDto;
import com.galvera.module_airportservice.d.FunctionNoticePresenter;

public class FunctionNoticeModel {
    /**
     * Takes no parameters; getFunctionNotice is called without arguments, and the result reaches
     * the presenter asynchronously.
     */
    public void loadFunctionNotice(final FunctionNoticePresenter basePresenter) {
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://api.service.example/api/application-service/")
                .createSApi(AirportApi.class).getFunctionNotice()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        // The raw observer yields Object; this cast throws ClassCastException if
                        // the API emits anything other than a FunctionNoticeDto.
                        FunctionNoticeDto functionNotice = (FunctionNoticeDto) response;
                        handleNotice(functionNotice);
                    }

                    @Override
                    protected void onError(String errMsg) {
                        basePresenter.loadFail(errMsg);
                    }

                    protected void handleNotice(FunctionNoticeDto functionNotice) {
                        // Any exception the presenter throws while showing the notice is caught
                        // and printed here, so it does not propagate out of onSuccess.
                        try {
                            basePresenter.showFunctionNotice(functionNotice);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 功能页公告，结果交给功能页的 FunctionNoticePresenter
     */
    public void getNotice(final com.galvera.module_airportservice.presenter.FunctionNoticePresenter presenter) {
        // Unlike handleNotice above, exceptions from getNoticeSuccess are not caught here. The
        // observer is typed, so the notice arrives without a cast.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("http://service.example:5555/application-service/")
                .createSApi(AirportServiceApi.class).getNotice()
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<FunctionNoticeDto>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(FunctionNoticeDto notice) {
                        presenter.getNoticeSuccess(notice);
                    }
                });
    }
}
