/*
 * Forwards three queries to FlightQueryModel: a flight search by a condition map, the flights a
 * user follows, and one flight by number and date. Each call passes this presenter, so the model's
 * results come back here and go to the view unchanged. The three share one loadFail path to the
 * view.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_flightinfo.flightquery.bean.entity.InterestedFlight;
import com.galvera.module_flightinfo.flightquery.contract.FlightQueryContract;
import com.galvera.module_flightinfo.flightquery.model.FlightQueryModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlightQueryPresenter implements FlightQueryContract.Presenter {

    private FlightQueryContract.View view;
    private FlightQueryModel model;

    public FlightQueryPresenter(FlightQueryContract.View view) {
        this.view = view;
        model = new FlightQueryModel();
    }

    @Override
    public void queryFlights(Map<String, Object> condition) {
        // The condition map is not read or checked here. Its keys are whatever the model uses.
        model.queryFlights(condition ,this);
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }

    @Override
    public void loadSuccess(ArrayList<FlightDto> flights) {
        view.loadSuccess(flights);
    }

    @Override
    public void findFollowFlightByUserId(long userId) {
        model.findFollowFlightByUserId(userId , this);
    }

    @Override
    public void findFollowFlightByUserIdSuccess(List<InterestedFlight> data) {
        view.findFollowFlightByUserIdSuccess(data);
    }

    @Override
    public void getFlightById(String fnum, long date) {
        // The flight number and the long date pass through as they are. Their format is fixed by
        // the model.
        model.getFlightById(fnum,date,this);
    }

    @Override
    public void getFlightByIdSuccess(FlightDto f) {
        view.getFlightByIdSuccess(f);
    }


}
