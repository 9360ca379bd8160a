/*
 * Holds the QueryPresenter given at construction and implements PlaceholderPresenter, with no
 * methods of its own.
 */
package com.galvera.module_flightinfo.flightquery.repository;

import com.galvera.module_flightinfo.flightquery.contract.PlaceholderContract;
import com.galvera.module_flightinfo.flightquery.presenter.QueryPresenter;

public class FlightDetailPresenter implements PlaceholderContract.PlaceholderPresenter {

    private QueryPresenter view;

    public FlightDetailPresenter(QueryPresenter presenter) {
        this.view = presenter;
    }
}
