/*
 * Runs flight list and flight detail queries through FlightQueryRepository, passing this presenter
 * along. The view gets lists through showFlights, single flights through showFlight, and error
 * messages through showLoadFail.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_flightinfo.flightquery.contract.FlightQueryContract;
import com.galvera.module_flightinfo.flightquery.repository.FlightQueryRepository;

import java.util.ArrayList;
import java.util.Map;

public class FlightListPresenter{

    private FlightQueryContract.FlightQueryView view;
    private FlightQueryRepository repository;

    public FlightListPresenter(FlightQueryContract.FlightQueryView view) {
        this.view = view;
        repository =new FlightQueryRepository();
    }

    public void queryFlightsByParams(Map<String, Object> params){
        // The params map goes to the repository unchanged, so it must already hold whatever keys
        // the flight query expects.
        repository.queryFlights(params,this);
    }

    public void showLoadFail(String message) {
        view.loadFail(message);
    }

    public void showFlights(ArrayList<FlightDto> flightList) {
        view.showFlightList(flightList);
    }

    public void queryFlightById(String flightNo,long flightId) {
        // Both the flight number and the numeric flight id are passed on, and the repository is
        // left to decide how to use them.
        repository.queryFlightDetail(flightNo,flightId,this);
    }

    public void showFlight(FlightDto flightDetail) {
        view.showFlight(flightDetail);
    }
}
