/*
 * Fetches a user's journey count for a JouneysCountContract view: loadJourneysCount hands the user
 * id and this presenter to a TripCountQuery model, and onCountBeanLoaded and loadFail pass the
 * bean or error message on to the view.
 */
package com.galvera.module_flightinfo.mytrip.presenter;

import com.galvera.module_flightinfo.mytrip.bean.JouneysCountBean;
import com.galvera.module_flightinfo.mytrip.contract.JouneysCountContract;
import com.galvera.module_flightinfo.mytrip.remote.TripCountQuery;

/**
 * <p>描述：行程数查询</p>
 */
public class JourneysCountBeanPresenter implements JouneysCountContract.JouneysCountPresenter{

    /**
     * Package-private, unlike the fields of the other presenters here; both are set once in the
     * constructor.
     */
    JouneysCountContract.JouneysCountView view;
    TripCountQuery model;

    public JourneysCountBeanPresenter(JouneysCountContract.JouneysCountView view) {
        this.view = view;
        model = new TripCountQuery();
    }

    public void loadJourneysCount(long userId) {
        model.loadJourneysCount(userId,this);
    }

    public void onCountBeanLoaded(JouneysCountBean jouneysCountBean) {
        view.showJouneysCount(jouneysCountBean);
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
