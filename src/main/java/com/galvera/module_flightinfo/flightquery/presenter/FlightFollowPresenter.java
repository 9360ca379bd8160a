/*
 * Asks FlightFollowModel for the flights a user follows and passes the resulting list or failure
 * message to the view.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.module_flightinfo.flightquery.bean.entity.InterestedFlight;
import com.galvera.module_flightinfo.flightquery.contract.FlightFollowContract;
import com.galvera.module_flightinfo.flightquery.model.FlightFollowModel;

import java.util.ArrayList;

/**
 * 航班关注
 */

public class FlightFollowPresenter implements FlightFollowContract.Presenter {

    private FlightFollowContract.View view;
    private FlightFollowModel model;

    public FlightFollowPresenter(FlightFollowContract.View view) {
        this.view = view;
        model = new FlightFollowModel();
    }

    @Override
    public void findFlightFollowByUserId(long userId) {
        // This presenter goes with each call, so the model answers through
        // findFlightFollowByUserIdSuccess or loadFail.
        model.findFlightFollowByUserId(userId , this);
    }

    @Override
    public void findFlightFollowByUserIdSuccess(ArrayList<InterestedFlight> data) {
        view.findFlightFollowByUserIdSuccess(data);
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }

    @Override
    public boolean isViewAttach() {
        // Returns false whatever the view's state. detachView has an empty body, so the view stays
        // referenced for as long as the presenter lives.
        return false;
    }

    @Override
    public void detachView() {
    }
}
