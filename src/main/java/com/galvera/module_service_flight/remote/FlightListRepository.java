/*
 * Builds query maps for the paged flight list and sends them through DispatchApi.getFlightList,
 * passing the returned page to the presenter held in view. loadFlightList and searchFlightList
 * share the endpoint, cookie header, base URL and result handling. They differ only in which map
 * entries they send. A failure is logged and turned into showError.
 */
package com.galvera.module_service_flight.remote;

import android.util.Log;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_flight.api.DispatchApi;
import com.galvera.module_service_flight.bean.FlightFilterDto;
import com.galvera.module_service_flight.bean.FlightListDto;
import com.galvera.module_service_flight.contract.FlightListContract;
import com.galvera.module_service_flight.presenter.FlightListPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * The class implements the contract's FlightListPresenter interface, while its field is the
 * presenter-package class of the same simple name imported above.
 */
public class FlightListRepository implements FlightListContract.FlightListPresenter {

    private FlightListPresenter view;
    public FlightListRepository(FlightListPresenter view) {
        this.view = view;
    }

    @Override
    public void loadFlightList(int pageNum, int pageSize, int arrFlight, FlightFilterDto flightFilterDto) {
        // arrFlight is always sent, and each filter field is added only when the filter is
        // non-null and that field is non-empty. For example, a filter with terminal "T2" and an
        // empty region and airline sends just arrFlight and terminal.
        Map<String, Object> map=new HashMap<>();
        map.put("arrFlight",arrFlight);
        if(flightFilterDto!=null){
            if(!StringUtils.isEmpty(flightFilterDto.getRegionCode())){
                map.put("regionCode",flightFilterDto.getRegionCode());
            }
            if(!StringUtils.isEmpty(flightFilterDto.getTerminal())){
                map.put("terminal",flightFilterDto.getTerminal());
            }
            if(!StringUtils.isEmpty(flightFilterDto.getAirlineIata()))
            {
                map.put("airlineIata",flightFilterDto.getAirlineIata());
            }
        }

        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("https://isp.service.example:8000/isp/")
                .createSApi(DispatchApi.class)
                .getFlightList(pageNum, pageSize,map)
                .compose(Transformer.<FlightListDto>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<FlightListDto>() {
                    @Override
                    protected void onSuccess(FlightListDto flightListDto) {
                        handleFlightList(flightListDto);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // The message is logged only; showError receives no details.
                        Log.e("33424",errorMsg);
                        view.showError();
                    }

                    protected void handleFlightList(FlightListDto flightListDto) {
                        view.showFlightList(flightListDto);
                    }
                });
    }

    @Override
    public void searchFlightList(int pageNum, int pageSize, int arrFlight, String searchKey,String planDate) {
        // Unlike loadFlightList, all three keys are put unchecked, so a null searchKey or planDate
        // is stored as a null value in the HashMap. The search text is sent under the key "city".
        Map<String, Object> map=new HashMap<>();
        map.put("arrFlight",arrFlight);
        map.put("city",searchKey);
        map.put("planDate",planDate);
        RxHttpsUtilsConfig.getSingRxHttp(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("https://isp.service.example:8000/isp/")
                .createSApi(DispatchApi.class)
                .getFlightList(pageNum, pageSize,map)
                .compose(Transformer.<FlightListDto>switchSchedulers())
                .subscribe(new RxServiceCommonObserver<FlightListDto>() {
                    @Override
                    protected void onSuccess(FlightListDto flightListDto) {
                        handleFlightList(flightListDto);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        Log.e("33424",errorMsg);
                        view.showError();
                    }

                    protected void handleFlightList(FlightListDto flightListDto) {
                        // Search results go to the same showFlightList as the filtered list, so
                        // the presenter cannot tell which call produced a page.
                        view.showFlightList(flightListDto);
                    }
                });
    }


}
