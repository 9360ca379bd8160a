/*
 * Holds a placeholder view and a FlightDetailPresenter that it creates with itself as the
 * argument. It exposes no methods of its own.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.module_flightinfo.flightquery.contract.PlaceholderContract;
import com.galvera.module_flightinfo.flightquery.repository.FlightDetailPresenter;

public class QueryPresenter {


    private PlaceholderContract.PlaceholderView view;
    private PlaceholderContract.PlaceholderPresenter repository;

    public QueryPresenter(PlaceholderContract.PlaceholderView view) {
        this.view   = view;
        repository = new FlightDetailPresenter(this);
    }

}
