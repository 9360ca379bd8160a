/*
 * Forwards a paged flight-number query (page index, page size, flight number and a flight type
 * string) to a FlightNoRepository built with this presenter. The repository returns a
 * FlightListDto through showFlightList, and the view displays it as the query result.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.FlightListDto;
import com.galvera.module_service_flight.contract.FlightQueryContract;
import com.galvera.module_service_flight.remote.FlightNoRepository;

public class FlightSearchPresenter {
    private FlightQueryContract.FlightQueryPresenter delegate;
    private FlightQueryContract.FlightQueryView view;

    public FlightSearchPresenter(FlightQueryContract.FlightQueryView view){
        this.view = view;
        delegate = new FlightNoRepository(this);
    }

    public void showFlightList(FlightListDto depFlightNoList) {
        view.showQueryResult(depFlightNoList);
    }

    public void searchFlights(int pageIndex, int pageSize, String flightNo, String flightType) {
        delegate.queryFlights(pageIndex,pageSize,flightNo,flightType);
    }
}
