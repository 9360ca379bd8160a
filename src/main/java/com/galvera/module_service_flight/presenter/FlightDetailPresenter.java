/*
 * Feeds the flight-detail screen. Detail, endorsement list and flight state are requested
 * asynchronously from FlightDetailModel, which answers through the callbacks here. getCityName and
 * getTime are synchronous and return the model's value directly. getFlightById differs: it passes
 * an anonymous listener instead of having the model call back into this class.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.EndorsementDto;
import com.galvera.module_service_flight.bean.FlightDto;
import com.galvera.module_service_flight.contract.FlightDetailContract;
import com.galvera.module_service_flight.model.FlightDetailModel;

import java.util.List;

public class FlightDetailPresenter implements FlightDetailContract.Presenter{

    private FlightDetailContract.View view;
    private FlightDetailContract.Model model;

    public FlightDetailPresenter(FlightDetailContract.View view){
        this.view = view;
        this.model = new FlightDetailModel(this);
    }

    @Override
    public void getFlightDetial(Integer taskId) {
        model.getFlightDetial(taskId);
    }

    @Override
    public void getFlightDetialError() {
        view.getFlightDetialError();
    }

    @Override
    public void getFlightDetialSuccess(FlightDto flightDto) {
        view.getFlightDetialSuccess(flightDto);
    }

    @Override
    public void getEndorsementList(String bizkey) {
        model.getEndorsementList(bizkey);
    }

    @Override
    public void getEndorsementListSuccess(List<EndorsementDto> endorsementDtoList) {
        view.getEndorsementListSuccess(endorsementDtoList);
    }

    /**
     * Synchronous, unlike the request methods: the model computes the string and it is returned at
     * once.
     */
    @Override
    public String getCityName(String route, String airport, boolean isDetailArr) {
        return model.getCityName(route,airport,isDetailArr);
    }

    @Override
    public String getTime(String transitLimitTime, String originTime, boolean getLimitTime) {
        return model.getTime(transitLimitTime,originTime,getLimitTime);
    }

    @Override
    public void getFlightState(Integer taskId,String userCode) {
        model.getFlightState(taskId,userCode);
    }

    @Override
    public void getFlightStateSuccess(Boolean resultCode) {
        view.getFlightStateSuccess(resultCode);
    }

    @Override
    public void getFlightById(Integer taskId, long userId) {
        // The listener captures view, so the response reaches the view that was set when this
        // presenter was built.
        model.getFlightById(taskId, userId, new FlightDetailContract.getFlightByIdListener() {
            @Override
            public void getFlightByIdError(String errorMsg) {
                // Failure is reported through the detail-error callback, so the view cannot tell
                // this call's errors from getFlightDetial errors, and errorMsg is dropped.
                view.getFlightDetialError();
            }

            // This FlightDto comes from the flightquery package, not the bean FlightDto used by
            // getFlightDetialSuccess.
            @Override
            public void getFlightByIdSuccess(com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto datas) {
                // A successful response with null data is treated as an error, so
                // getFlightByIdSuccess never gets null.
                if (datas != null)
                    view.getFlightByIdSuccess(datas);
                else
                    view.getFlightDetialError();
            }
        });
    }
}
