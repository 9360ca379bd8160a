/*
 * Searches flights by number and plan date: getFlightList puts both into a query map, calls
 * FlightApi's search endpoint with the page, size and the stored service cookie as headers, and
 * hands the resulting page to the presenter.
 */
package com.galvera.module_service_flight.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_flight.api.FlightApi;
import com.galvera.module_service_flight.bean.FlightListDto;
import com.galvera.module_service_flight.contract.FlightSearchListContract;
import com.galvera.module_service_flight.presenter.FlightSearchListPresenter;

import java.util.HashMap;
import java.util.Map;

public class FlightSearchListModel implements FlightSearchListContract.Model {

    private FlightSearchListPresenter presenter;

    public FlightSearchListModel(FlightSearchListPresenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void getFlightList(int page, int size, String flightno,String time) {
        Map<String,Object> map = new HashMap<>();
        // Both keys are added even when their values are null or empty; no filtering happens here.
        map.put("flightNo",flightno);
        map.put("planDate",time);
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service", "service_cookie"))
                .baseUrl("http://isp.example:8000/isp/")
                .createSApi(FlightApi.class)
                .getFlightSearchList(page,size,map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<FlightListDto>() {
                    // Failures are ignored, so the presenter gets no callback and its previous
                    // list stays as it was.
                    @Override
                    protected void onError(String s) {

                    }
                    @Override
                    protected void onSuccess(FlightListDto flightDtoList) {
                        presenter.getFlightListSuccess(flightDtoList);
                    }
                });
    }

}
