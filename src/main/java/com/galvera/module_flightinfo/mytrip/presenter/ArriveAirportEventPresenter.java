/*
 * Connects the arrive-airport event screen to ArriveAirportEventModel: addEvent passes the user id
 * and this presenter to the model. The model's success or failure callbacks are relayed unchanged
 * to the view given at construction.
 */
package com.galvera.module_flightinfo.mytrip.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.module_flightinfo.mytrip.contract.ArriveAirportEventContract;
import com.galvera.module_flightinfo.mytrip.model.ArriveAirportEventModel;

public class ArriveAirportEventPresenter implements ArriveAirportEventContract.Presenter {
    private ArriveAirportEventContract.View view;
    private ArriveAirportEventModel model;

    public ArriveAirportEventPresenter(ArriveAirportEventContract.View view) {
        this.view = view;
        model = new ArriveAirportEventModel();
    }
    @Override
    public void addEvent(String userId) {
        model.addEvent(userId,this);
    }

    @Override
    public void addEventSuccess(BaseResult baseResult) {
        view.addEventSuccess(baseResult);
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}
