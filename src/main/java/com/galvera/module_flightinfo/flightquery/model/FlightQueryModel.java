/*
 * Runs flight searches against the flight service and forwards the results to the presenter passed
 * into each call. queryFlights reads its inputs from a map and picks one of two endpoints by the
 * byCity flag, with 30-second timeouts for both. The single-flight lookup and the followed-flight
 * list set no timeouts of their own. Every failure reaches the presenter's loadFail, and each
 * success has its own callback, so loadFail alone does not tell the presenter which request
 * failed.
 */
package com.galvera.module_flightinfo.flightquery.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightInfoApi;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_flightinfo.flightquery.bean.entity.InterestedFlight;
import com.galvera.module_flightinfo.flightquery.contract.FlightQueryContract;
import com.galvera.module_flightinfo.flightquery.presenter.FlightQueryPresenter;

import java.util.ArrayList;
import java.util.Map;

/**
 *
 * Describe: 航班查询模型层接口实现
 */

public class FlightQueryModel implements FlightQueryContract.Model {

    /**
     * Expected keys are byCity (Boolean), date, userId (Long), and pageNo and pageSize (Integer).
     * A flight-number search also needs flightCode, and a city search needs takeOffCity and
     * landCity. Values are cast directly, so each key must hold the type named.
     */
    @Override
    public void queryFlights(Map<String, Object> params,FlightQueryPresenter presenter) {
        Boolean byCity = (Boolean) params.get("byCity");
        if (!byCity){ //如果按航班号查询
            // Flight-number search. date and flightCode go through String.valueOf, so a missing
            // key becomes the text null rather than throwing.
            RxHttpsUtilsConfig.getSingRxHttp()
                    .readTimeout(30)
                    .writeTimeout(30)
                    .connectTimeout(30)
                    .baseUrl("http://flight-gateway.example:5555/flight-service/")
                    .createSApi(FlightInfoApi.class)
                    .findByIdAndTakeOffTime2(String.valueOf(params.get("date")),String.valueOf(params.get("flightCode")),
                            (Long)params.get("userId"),(Integer)params.get("pageNo"),(Integer)params.get("pageSize"))
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new RxCommonObserver<ArrayList<FlightDto>>() {
                        // The two branches handle results the same way: failures go to loadFail
                        // and the page of flights goes to loadSuccess.
                        @Override
                        protected void onError(String errorMsg) {
                            presenter.loadFail(errorMsg);
                        }

                        @Override
                        protected void onSuccess(ArrayList<FlightDto> bean) {
                            presenter.loadSuccess(bean);
                        }
                    });
        }else{// 如果按城市查询
            // City search. It uses the same common keys in a different parameter order, with
            // userId last: takeOffCity, landCity, date, pageNo, pageSize, userId.
            RxHttpsUtilsConfig.getSingRxHttp()
                    .readTimeout(30)
                    .writeTimeout(30)
                    .connectTimeout(30)
                    .baseUrl("http://flight-gateway.example:5555/flight-service/")
                    .createSApi(FlightInfoApi.class)
                    .findByAirLineAndTakeOffTime2(String.valueOf(params.get("takeOffCity")),String.valueOf(params.get("landCity")),
                            String.valueOf(params.get("date")),(Integer) params.get("pageNo"),(Integer) params.get("pageSize"),
                            (Long) params.get("userId"))
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new RxCommonObserver<ArrayList<FlightDto>>() {
                        @Override
                        protected void onError(String errorMsg) {
                            presenter.loadFail(errorMsg);
                        }

                        @Override
                        protected void onSuccess(ArrayList<FlightDto> bean) {
                            presenter.loadSuccess(bean);
                        }
                    });
        }
    }

    /**
     * Fetches one flight by id for the given user. The result goes to getFlightByIdSuccess, and
     * errors go to the shared loadFail.
     */
    @Override
    public void getFlightById(String id,long userId,FlightQueryPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://flight-gateway.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .getFlightById(id,userId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<FlightDto>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(FlightDto bean) {
                        presenter.getFlightByIdSuccess(bean);
                    }
                });
    }

    /**
     * Sends the same findByUserId request as the follow model, but errors arrive through onError
     * and go to loadFail, and the list goes to findFollowFlightByUserIdSuccess.
     */
    @Override
    public void findFollowFlightByUserId(long userId, FlightQueryPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://flight-gateway.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .findByUserId(userId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<InterestedFlight>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ArrayList<InterestedFlight> bean) {
                        presenter.findFollowFlightByUserIdSuccess(bean);
                    }
                });
    }
}
