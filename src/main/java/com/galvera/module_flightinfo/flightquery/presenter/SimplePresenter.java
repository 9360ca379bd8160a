/*
 * Pairs the given flight info view with a new EmptyDelayHelper and implements the presenter
 * contract without forwarding anything to the view.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.module_flightinfo.flightquery.contract.FlightInfoContract;
import com.galvera.module_flightinfo.flightquery.repository.EmptyDelayHelper;

public class SimplePresenter implements FlightInfoContract.FlightInfoPresenter{

    private FlightInfoContract.FlightInfoView view;
    private EmptyDelayHelper helper;

    public SimplePresenter(FlightInfoContract.FlightInfoView view) {
        this.view = view;
        this.helper = new EmptyDelayHelper();
    }

    @Override
    public void loadFail(String msg) {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}
