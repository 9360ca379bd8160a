/*
 * Implements the trip-detail model with empty method bodies. Each call returns at once without
 * contacting a service or calling back the presenter.
 */
package com.galvera.module_flightinfo.mytrip.model;

import com.galvera.module_flightinfo.mytrip.contract.MyTripDetailContract;
import com.galvera.module_flightinfo.mytrip.presenter.MyTripDetailPresenter;

public class MyTripDetailModel  implements MyTripDetailContract.Model{

    /**
     * Although this method receives the presenter, its body makes no call on it.
     */
    @Override
    public void getWeatherInfo(String destination,MyTripDetailPresenter myTripDetailPresenter) {

    }

    @Override
    public void getCurrencyInfo(String destination) {

    }

    @Override
    public void getTravelInfo(String departure,String arrive) {

    }

    @Override
    public void getAntiepidemicInfo(Long flightId) {

    }

    @Override
    public void getCheckInfo(Long flightId) {

    }

    @Override
    public void getCustomsInfo(Long flightId) {

    }

    @Override
    public void getDefenceInfo(Long flightId) {

    }
}
