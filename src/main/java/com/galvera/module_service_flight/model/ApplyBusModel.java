/*
 * Sends a bus application to the flight service over HTTP and reports the outcome to
 * ApplyBusPresenter. The request is built on the shared RxHttpUtils instance with cookie saving
 * off, the stored service cookie added as headers and a fixed base URL, then given the library's
 * scheduler switch before subscribing.
 */
package com.galvera.module_service_flight.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_flight.api.FlightApi;
import com.galvera.module_service_flight.bean.ApplyRequestDto;
import com.galvera.module_service_flight.contract.ApplyBusContract;
import com.galvera.module_service_flight.presenter.ApplyBusPresenter;

import okhttp3.ResponseBody;

public class ApplyBusModel implements ApplyBusContract.Model{

    /**
     * Set once in the constructor; both response callbacks call it, so it must be non-null before
     * applyBus runs.
     */
    private ApplyBusPresenter presenter;

    public ApplyBusModel(ApplyBusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void applyBus(ApplyRequestDto applyDto) {
        // The response body is never read: only whether the call succeeded reaches the presenter.
        RxHttpUtils
                .getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://flight-service.example:8000/isp/")
                .createSApi(FlightApi.class)
                .applyFood(applyDto)
                .compose(Transformer.<ResponseBody>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    // The error string is not passed on; the presenter only learns that the
                    // request failed.
                    @Override
                    protected void onError(String error) {
                        presenter.applyBusError();
                    }

                    @Override
                    protected void onSuccess(ResponseBody response) {
                        presenter.applyBusSuccess();
                    }
                });
    }

}
