/*
 * Loads the logged-in user's journeys for a JourneyListContract view that BasePresenter holds and
 * getView() returns. loadJourneys asks a JourneyQuery model for one journey and loadJourneysPage
 * asks it for one page; onJourneyLoaded, onJourneysLoaded, onError and loadFail pass results or
 * messages on to showJourney, showJourneys, showMessage and loadFail.
 */
package com.galvera.module_flightinfo.mytrip.presenter;

import android.support.annotation.NonNull;

import com.galvera.libbase.base.BasePresenter;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.mytrip.contract.JourneyListContract;
import com.galvera.module_flightinfo.mytrip.remote.JourneyQuery;

import java.util.ArrayList;

/**
 * <p>描述：我的行程相关业务类</p>
 */
public class JourneyListPresenter extends BasePresenter<JourneyListContract.JourneyListView> implements JourneyListContract.JourneyListPresenter {
    private JourneyQuery model;

    public JourneyListPresenter(@NonNull JourneyListContract.JourneyListView view) {
        super(view);
        model = new JourneyQuery();
    }

    public void loadJourneys(long userId) {
        model.loadJourney(userId, this);
    }

    public void loadJourneysPage(long userId, int pageIndex, int pageSize) {
        model.loadJourneyList(userId,pageIndex,pageSize, this);
    }

    public void onJourneyLoaded(JourneyDto dto) {
        getView().showJourney(dto);
    }

    public void onJourneysLoaded(ArrayList<JourneyDto> items) {
        getView().showJourneys(items);
    }

    /**
     * Errors go to showMessage, where CurrentTripFragment also rolls back a failed load-more page.
     */
    public void onError(String error) {
        getView().showMessage(error);
    }

    @Override
    public void loadFail(String msg) {
        getView().loadFail(msg);
    }
}
