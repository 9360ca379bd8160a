/*
 * Fetches a user's journey count and pages of history journeys from the flight service for a
 * HistoryTripPresenter. Each method builds its own request and deserializes the answer into the
 * typed DTO. It then routes success to the matching presenter callback and any error message to
 * loadFail. The two requests are independent, so the caller decides their order.
 */
package com.galvera.module_flightinfo.mytrip.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightInfoApi;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyCountDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.mytrip.contract.HistoryTripContract;
import com.galvera.module_flightinfo.mytrip.presenter.HistoryTripPresenter;

import java.util.ArrayList;

public class HistoryTripModel implements HistoryTripContract.Model {


    @Override
    public void getJourneyCount(long userId,HistoryTripPresenter presenter) {
        // No connect timeout is set, and the answer is deserialized directly into a
        // JourneyCountDto.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://flight-api.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .getCount(userId)
                .compose(Transformer.<JourneyCountDto>switchSchedulers())
                .subscribe(new RxCommonObserver<JourneyCountDto>() {
                    @Override
                    protected void onError(String errorMsg) {

                        // Count failures share loadFail with history failures, so the presenter
                        // cannot tell them apart by callback.
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(JourneyCountDto response) {
                        presenter.getJourneyCountSuccess(response);
                    }
                });
    }

    @Override
    public void getHistoryJourneys(long userId,int startPage,int pageRow,HistoryTripPresenter presenter) {
        // startPage and pageRow go to getHistoryJourneys2 unchanged.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://flight-api.example:5555/flight-service/")
                .createSApi(FlightInfoApi.class)
                .getHistoryJourneys2(userId,startPage,pageRow)
                .compose(Transformer.<ArrayList<JourneyDto>>switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<JourneyDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ArrayList<JourneyDto> response) {
                        // The list is forwarded as received; an empty page arrives as an empty
                        // list.
                        presenter.getHistoryJourneysSuccess(response);
                    }
                });
    }
}
