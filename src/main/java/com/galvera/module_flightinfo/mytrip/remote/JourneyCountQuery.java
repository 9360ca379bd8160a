/*
 * Fetches trip figures for a user from the flight service and hands each result to a
 * JourneyCountDtoPresenter. Each method builds a FlightService client on the shared RxHttp
 * instance, switches schedulers through the library transformer, and subscribes an anonymous
 * RxCommonObserver. The observer's success branch casts the untyped payload to the expected DTO,
 * and its error branch forwards the message to presenter.loadFail. No state is kept between calls,
 * so the two methods may run in any order.
 */
package com.galvera.module_flightinfo.mytrip.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_flightinfo.api.FlightService;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyCountDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.mytrip.presenter.JourneyCountDtoPresenter;

import java.util.ArrayList;

/**
 * @desc: Journey count查询类
 */

public class JourneyCountQuery {

    /**
     * Requests the count summary for userId, and the cast DTO goes to onCountLoaded.
     */
    public void loadJourneyCount(long userId, final JourneyCountDtoPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://flight.example/api/flight-service/")
                .createSApi(FlightService.class)
                .getJourneyCount(userId)
                .compose(Transformer.<JourneyCountDto>switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        // The observer is untyped, so this cast must match the type given to
                        // switchSchedulers above, or it throws ClassCastException.
                        showJourneyCount((JourneyCountDto) o);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void showJourneyCount(JourneyCountDto dto) {
                        presenter.onCountLoaded(dto);
                    }
                });

    }

    /**
     * Pages through the history list: userId, status and page pass unchanged to
     * getHistoryJourneys, and the whole page reaches onJourneysLoaded as one ArrayList.
     */
    public void loadJourneyCountList(long userId, int status, int page, final JourneyCountDtoPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://flight.example/api/flight-service/")
                .createSApi(FlightService.class)
                .getHistoryJourneys(userId, status, page)
                .compose(Transformer.<ArrayList<JourneyDto>>switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        showJourneys((ArrayList<JourneyDto>) o);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.loadFail(msg);
                    }

                    protected void showJourneys(ArrayList<JourneyDto> dtos) {
                        presenter.onJourneysLoaded(dtos);
                    }
                });
    }
}
