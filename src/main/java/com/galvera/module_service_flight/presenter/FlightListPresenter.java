/*
 * Sends two kinds of paged flight queries from a list view to a FlightListRepository built with
 * this presenter: loadFlightsByFilter sends a FlightFilterDto, while loadFlights sends a search
 * city and a search time. Both take the same page index, page size and flight type arguments, and
 * the repository answers through showFlightList with one page or through showError.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.FlightFilterDto;
import com.galvera.module_service_flight.bean.FlightListDto;
import com.galvera.module_service_flight.contract.FlightListContract;
import com.galvera.module_service_flight.remote.FlightListRepository;

public class FlightListPresenter {
    private FlightListContract.FlightListPresenter delegate;
    private FlightListContract.FlightListView view;

    public FlightListPresenter(FlightListContract.FlightListView view) {
        this.view = view;
        delegate = new FlightListRepository(this);
    }

    public void loadFlightsByFilter(int pageIndex, int pageSize, int flightType, FlightFilterDto filterDto) {
        delegate.loadFlightList(pageIndex, pageSize, flightType, filterDto);
    }

    public void showFlightList(FlightListDto flightListDto) {
        view.showFlightList(flightListDto);
    }

    public void loadFlights(int pageIndex, int pageSize, int flightType, String searchCity, String searchTime) {
        delegate.searchFlightList(pageIndex, pageSize, flightType, searchCity, searchTime);
    }

    public void showError(){
        view.showLoadError();
    }
}
