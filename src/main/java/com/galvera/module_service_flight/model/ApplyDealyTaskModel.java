/*
 * Submits an ApplyTaskDto to the flight service through FlightApi.applyTask and tells
 * ApplyDealyTaskPresenter whether it worked. The request uses the shared RxHttpUtils instance with
 * cookie saving off, the stored service cookie as headers and a fixed base URL, and its
 * scheduler-switched result is handled by an RxServiceCommonObserver.
 */
package com.galvera.module_service_flight.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_flight.api.FlightApi;
import com.galvera.module_service_flight.bean.ApplyTaskDto;
import com.galvera.module_service_flight.contract.ApplyDealyTaskContract;
import com.galvera.module_service_flight.presenter.ApplyDealyTaskPresenter;

import okhttp3.ResponseBody;

public class ApplyDealyTaskModel implements ApplyDealyTaskContract.Model{

    /**
     * Receives every callback from this model; it is assigned only in the constructor.
     */
    private ApplyDealyTaskPresenter presenter;

    public ApplyDealyTaskModel(ApplyDealyTaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void applyTask(ApplyTaskDto applyDto) {
        // Cookie headers are read from CookieUtils on each call, so a cookie stored after
        // construction is still sent.
        RxHttpUtils
                .getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://flight-service.example:8000/isp/")
                .createSApi(FlightApi.class)
                .applyTask(applyDto)
                .compose(Transformer.<ResponseBody>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    // The error text is dropped; only the failure itself is reported.
                    @Override
                    protected void onError(String error) {
                        presenter.applyTaskError();
                    }

                    // The ResponseBody content is ignored.
                    @Override
                    protected void onSuccess(ResponseBody response) {
                        presenter.applyTaskSuccess();
                    }
                });
    }
}
