/*
 * Loads hotel types and bus locations and submits hotel applications to the flight service,
 * passing results to ApplyHotelPresenter. All three methods repeat the same request setup: the
 * shared RxHttpUtils instance, cookie saving off, the stored service cookie as headers and one
 * base URL. Any of the three failing is reported as applyHotelError, and the calls can complete in
 * any order.
 */
package com.galvera.module_service_flight.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_flight.api.FlightApi;
import com.galvera.module_service_flight.bean.ApplyRequestDto;
import com.galvera.module_service_flight.bean.BusLocationDto;
import com.galvera.module_service_flight.bean.HotelTypeDto;
import com.galvera.module_service_flight.contract.ApplyHotelContract;
import com.galvera.module_service_flight.presenter.ApplyHotelPresenter;

import java.util.List;

import okhttp3.ResponseBody;

public class ApplyHotelModel implements ApplyHotelContract.Model{

    /**
     * The only receiver of results from this model; it is assigned in the constructor.
     */
    private ApplyHotelPresenter presenter;

    public ApplyHotelModel(ApplyHotelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getHotel() {
        // The hotel type list goes to getHotelSuccess as received from the API.
        RxHttpUtils
                .getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://flight-service.example:8000/isp/")
                .createSApi(FlightApi.class)
                .getHotel()
                .compose(Transformer.<List<HotelTypeDto>>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<HotelTypeDto>>() {
                    @Override
                    protected void onError(String error) {
                        // A failed list load reports through the same applyHotelError used by
                        // submission, so the presenter cannot tell them apart.
                        presenter.applyHotelError();
                    }

                    @Override
                    protected void onSuccess(List<HotelTypeDto> response) {
                        presenter.getHotelSuccess(response);
                    }
                });
    }

    @Override
    public void applyHotel(ApplyRequestDto applyDto) {
        // Only success or failure is reported; the ResponseBody is not read.
        RxHttpUtils
                .getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://flight-service.example:8000/isp/")
                .createSApi(FlightApi.class)
                .applyFood(applyDto)
                .compose(Transformer.<ResponseBody>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String error) {
                        // The error text is not passed on.
                        presenter.applyHotelError();
                    }

                    @Override
                    protected void onSuccess(ResponseBody response) {
                        presenter.applyHotelSuccess();
                    }
                });
    }

    @Override
    public void getBusLocation() {
        // Bus locations are requested with the fixed code "112"; other locations need a different
        // argument here.
        RxHttpUtils
                .getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://flight-service.example:8000/isp/")
                .createSApi(FlightApi.class)
                .getBusLocation("112")
                .compose(Transformer.<List<BusLocationDto>>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<BusLocationDto>>() {
                    @Override
                    protected void onError(String error) {
                        // Like the other two calls, a failure here arrives as applyHotelError.
                        presenter.applyHotelError();
                    }

                    @Override
                    protected void onSuccess(List<BusLocationDto> response) {
                        presenter.getBusLocationSuccess(response);
                    }
                });
    }
}
