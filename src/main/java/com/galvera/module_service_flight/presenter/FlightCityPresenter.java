/*
 * Asks a FlightCityLoader for the cities of a region code and passes the resulting FlightCityDto
 * list to the view. The loader holds this presenter and calls showCities when data arrives; this
 * class offers no separate error callback.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.FlightCityDto;
import com.galvera.module_service_flight.contract.FlightCityContract;
import com.galvera.module_service_flight.remote.FlightCityLoader;

import java.util.List;

public class FlightCityPresenter {
    private FlightCityContract.FlightCityPresenter delegate;
    private FlightCityContract.FlightCityView view;

    public FlightCityPresenter(FlightCityContract.FlightCityView view){
        this.view = view;
        delegate = new FlightCityLoader(this);
    }
    public void showCities(List<FlightCityDto> citiesDto){view.showCities(citiesDto);}
    public void loadCities(String regionCode) {
        delegate.loadCities(regionCode);
    }
}
