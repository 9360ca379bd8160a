/*
 * Requests paged flight lists through FlightApi with the stored service cookie as headers and
 * passes each page, or a failure, to the presenter given at construction. Two overloads build
 * different query maps for the same getFlightList endpoint: one from optional filter fields, one
 * from a city and a plan date. Both share the same success and error callbacks, so the presenter
 * cannot tell which overload produced a result.
 */
package com.galvera.module_service_flight.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_flight.api.FlightApi;
import com.galvera.module_service_flight.bean.FlightFilterDto;
import com.galvera.module_service_flight.bean.FlightListDto;
import com.galvera.module_service_flight.contract.FlightListContract;
import com.galvera.module_service_flight.presenter.FlightListPresenter;

import java.util.HashMap;
import java.util.Map;

public class FlightListModel implements FlightListContract.Model {

    private FlightListPresenter presenter;

    public FlightListModel(FlightListPresenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void getFlightList(int page, int size, int arrFlight, FlightFilterDto flightFilterDto) {
        // The map holds the extra query parameters; page and size travel as separate arguments.
        Map<String,Object> map = new HashMap<>();
        // The arrival flag is always sent, even when no filter is given.
        map.put("arrFlight",arrFlight);
        // A null filter sends only arrFlight; each filter field is added only when non-empty, so
        // an empty region, terminal or airline places no restriction on that field instead of
        // matching an empty value.
        if (flightFilterDto !=null){
            if (!StringUtils.isEmpty(flightFilterDto.getRegionCode())){
                map.put("regionCode",flightFilterDto.getRegionCode());
            }
            if (!StringUtils.isEmpty(flightFilterDto.getTerminal())){
                map.put("terminal",flightFilterDto.getTerminal());
            }

            if (!StringUtils.isEmpty(flightFilterDto.getAirlineIata())){
                map.put("airlineIata",flightFilterDto.getAirlineIata());
            }
        }
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service", "service_cookie"))
                .baseUrl("http://isp.example:8000/isp/")
                .createSApi(FlightApi.class)
                .getFlightList(page,size,map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<FlightListDto>() {
                    @Override
                    protected void onError(String s) {
                        // The error text is dropped; the presenter only learns that loading
                        // failed.
                        presenter.showError();
                    }
                    @Override
                    protected void onSuccess(FlightListDto flightDtoList) {
                        presenter.showFlightList(flightDtoList);
                    }
                });
    }

    /**
     * Sent under the key "arrFlight", the same key the other overload uses, whatever the parameter
     * is called.
     */
    @Override
    public void getFlightList(int page, int size, int aarFlight, String city, String time) {
        Map<String,Object> map = new HashMap<>();
        map.put("arrFlight",aarFlight);
        // city and planDate are put unconditionally, so null or empty values go into the request
        // as they are.
        map.put("city",city);
        map.put("planDate",time);

        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service", "service_cookie"))
                .baseUrl("http://isp.example:8000/isp/")
                .createSApi(FlightApi.class)
                .getFlightList(page,size,map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<FlightListDto>() {
                    @Override
                    protected void onError(String s) {
                        presenter.showError();
                    }
                    @Override
                    protected void onSuccess(FlightListDto flightDtoList) {
                        presenter.showFlightList(flightDtoList);
                    }

                });
    }

}
