/*
 * Fetches the cities of one region code through FlightApi, with the stored service cookie as
 * request headers, and hands the resulting list to the presenter to display.
 */
package com.galvera.module_service_flight.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_flight.api.FlightApi;
import com.galvera.module_service_flight.bean.FlightCityDto;
import com.galvera.module_service_flight.contract.FlightCityContract;
import com.galvera.module_service_flight.presenter.FlightCityPresenter;

import java.util.List;

public class FlightCityModel implements FlightCityContract.Model{

    private FlightCityPresenter presenter;

    public FlightCityModel(FlightCityPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void getCltyList(String regionCode) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service", "service_cookie"))
                .baseUrl("http://isp.example:8000/isp/")
                .createSApi(FlightApi.class)
                .getCityList(regionCode)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<FlightCityDto>>() {
                    // Failures are swallowed: the presenter gets no call at all, so whatever it
                    // showed before stays on screen and no error state is entered.
                    @Override
                    protected void onError(String s) {

                    }

                    @Override
                    protected void onSuccess(List<FlightCityDto> flightCityDtos) {
                        // The list is passed on as received; an empty list is shown like any
                        // other.
                        presenter.showCities(flightCityDtos);
                    }
                });
    }
}
