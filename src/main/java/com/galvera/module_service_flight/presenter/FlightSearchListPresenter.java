/*
 * Passes paged flight-search requests to FlightSearchListModel and forwards each FlightListDto
 * result to the view. Only a success callback exists here.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.FlightListDto;
import com.galvera.module_service_flight.contract.FlightSearchListContract;
import com.galvera.module_service_flight.model.FlightSearchListModel;

public class FlightSearchListPresenter implements FlightSearchListContract.Presenter {
    private FlightSearchListContract.View view;
    private FlightSearchListContract.Model model;

    public FlightSearchListPresenter(FlightSearchListContract.View view) {
        this.view = view;
        this.model = new FlightSearchListModel(this);
    }

    @Override
    public void getFlightListSuccess(FlightListDto listDto) {
        view.getFlightListSuccess(listDto);
    }

    @Override
    public void getFlightList(int pageNo, int pageSize, String flightNo, String time) {
        // Paging values and filters are forwarded unchanged, so the model receives exactly what
        // the view sent.
        model.getFlightList(pageNo, pageSize, flightNo, time);
    }
}
