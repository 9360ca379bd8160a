/*
 * Saves or removes a user's interest in a flight through FlightManageModel. When either succeeds,
 * it tells the view. Each model call carries this presenter so the success callbacks return here.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.module_flightinfo.flightquery.bean.entity.InterestedFlight;
import com.galvera.module_flightinfo.flightquery.contract.FlightManageContract;
import com.galvera.module_flightinfo.flightquery.model.FlightManageModel;

/**
 * 航班关注
 */

public class FlightManagePresenter implements FlightManageContract.Presenter {

    private FlightManageContract.View view;
    private FlightManageModel model;

    public FlightManagePresenter(FlightManageContract.View view) {
        this.view = view;
        model = new FlightManageModel();
    }

    @Override
    public void loadFail(String msg) {
    }

    @Override
    public boolean isViewAttach() {
        // Returns false whatever the view's state. detachView has an empty body.
        return false;
    }

    @Override
    public void detachView() {
    }

    @Override
    public void saveInterestedFlight(long userId, String flightId, int intentType) {
        // The numeric user id and intent type become strings by concatenation with "", so userId
        // 42 and intentType 1 reach the model as "42" and "1".
        model.saveInterestedFlight(userId + "" , flightId , intentType +"" , this);
    }

    @Override
    public void saveInterestedFlightSuccess(InterestedFlight data) {
        view.saveInterestedFlightSuccess(data);
    }

    @Override
    public void deleteInterestedFlight(String userId, String flightId) {
        // Here the user id already arrives as a string and goes to deleteByFlightId as it is.
        model.deleteByFlightId(userId , flightId ,this);
    }

    @Override
    public void deleteInterestedFlightSuccess() {
        view.deleteInterestedFlightSuccess();
    }
}
