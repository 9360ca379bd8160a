/*
 * Requests journey statistics for a user from MyTripMainModel and relays the resulting
 * JouneysCountBean, or the failure text, to the view passed at construction.
 */
package com.galvera.module_flightinfo.mytrip.presenter;

import com.galvera.module_flightinfo.mytrip.bean.JouneysCountBean;
import com.galvera.module_flightinfo.mytrip.contract.MyTripMainContract;
import com.galvera.module_flightinfo.mytrip.model.MyTripMainModel;

public class MyTripMainPresenter implements MyTripMainContract.Presenter {

    /**
     * Package-private, unlike the other presenters' fields, so classes in this package can read
     * them.
     */
    MyTripMainContract.View view;
    MyTripMainModel model;

    public MyTripMainPresenter(MyTripMainContract.View view) {
        this.view = view;
        model = new MyTripMainModel();
    }

    @Override
    public void statJourneys(long idUser) {
        model.statJourneys(idUser,this);
    }

    @Override
    public void statJourneysSuccess(JouneysCountBean jouneysCountBean) {
        view.statJourneysSuccess(jouneysCountBean);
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
