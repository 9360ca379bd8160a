/*
 * Relays the arrive-at-airport requests from the view to its own ArriveAirportEventModel, passing
 * itself in so that each async result comes back through a method here and on to the view. It
 * keeps no state except the view and the model.
 */
package com.galvera.module_traffic.function.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_traffic.function.contract.ArriveAirportEventContract;
import com.galvera.module_traffic.function.model.ArriveAirportEventModel;

/**
 * Function: 智慧出行-到达机场事件(登机)
 */
public class ArriveAirportEventPresenter implements ArriveAirportEventContract.Presenter {

    private ArriveAirportEventContract.View view;
    private ArriveAirportEventModel model;

    /**
     * Each presenter creates its own model; the view must be non-null, because every callback
     * calls it directly.
     */
    public ArriveAirportEventPresenter(ArriveAirportEventContract.View view) {
        this.view = view;
        model = new ArriveAirportEventModel();
    }

    @Override
    public void getCurrentJourneys(long passengerId) {
        model.getCurrentJourneys(passengerId, this);
    }

    @Override
    public void getCurrentJourenysSuccessView(JourneyDto journeyDto) {
        view.getCurrentJourenysSuccessView(journeyDto);
    }

    @Override
    public void addEvent(String params) {
        model.addEvent(params, this);
    }

    @Override
    public void addEventSuccess(BaseResult baseResult) {
        view.addEventSuccess(baseResult);
    }

    @Override
    public void loadFail(String e) {
        // e holds either the observer's error text or an IOException message.
        view.loadFail(e);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}
