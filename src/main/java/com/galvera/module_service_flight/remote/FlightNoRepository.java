/*
 * Searches flights by flight number and plan date through DispatchApi.getFlightPage, and passes
 * each returned page to the FlightSearchPresenter held in view.
 */
package com.galvera.module_service_flight.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_flight.api.DispatchApi;
import com.galvera.module_service_flight.bean.FlightListDto;
import com.galvera.module_service_flight.contract.FlightQueryContract;
import com.galvera.module_service_flight.presenter.FlightSearchPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the contract's FlightQueryPresenter interface, while the field it reports to is a
 * FlightSearchPresenter.
 */
public class FlightNoRepository implements FlightQueryContract.FlightQueryPresenter {

    private FlightSearchPresenter view;
    public FlightNoRepository(FlightSearchPresenter view) {
        this.view = view;
    }

    @Override
    public void queryFlights(int pageNum, int pageSize, String flightNum, String planDate) {
        // Both keys are put unchecked, so a null flightNum or planDate is passed on as is. This
        // search uses getFlightPage, not getFlightList.
        Map<String, Object> map=new HashMap<>();
        map.put("flightNo",flightNum);
        map.put("planDate",planDate);
        // It uses the same cookie header lookup and base URL as the other DispatchApi requests
        // here, so a cookie change affects all of them alike.
        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("https://isp.service.example:8000/isp/")
                .createSApi(DispatchApi.class)
                .getFlightPage(pageNum, pageSize,map)
                .compose(Transformer.<FlightListDto>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<FlightListDto>() {
                    @Override
                    protected void onSuccess(FlightListDto flightListDto) {
                        handleFlightList(flightListDto);
                    }

                    protected void handleFlightList(FlightListDto flightListDto) {
                        // The page is passed to the presenter unchanged, with no null or empty
                        // check.
                        view.showFlightList(flightListDto);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }
}
