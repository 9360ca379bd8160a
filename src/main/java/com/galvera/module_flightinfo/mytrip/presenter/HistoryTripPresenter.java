/*
 * Forwards history-journey requests to HistoryTripModel and relays the results to the view held
 * since construction. getJourneyCount yields a JourneyCountDto, and getHistoryJourneys yields a
 * page of JourneyDto. Each request hands this presenter to the model, which answers through the
 * matching success method or loadFail.
 */
package com.galvera.module_flightinfo.mytrip.presenter;

import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyCountDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.mytrip.contract.HistoryTripContract;
import com.galvera.module_flightinfo.mytrip.model.HistoryTripModel;

import java.util.ArrayList;

public class HistoryTripPresenter implements HistoryTripContract.Presenter {

    private HistoryTripContract.View view;
    private HistoryTripModel model;

    public HistoryTripPresenter(HistoryTripContract.View view) {
        this.view = view;
        this.model = new HistoryTripModel();
    }

    @Override
    public void getJourneyCount(long idUser) {
        model.getJourneyCount(idUser, this);
    }

    @Override
    public void getJourneyCountSuccess(JourneyCountDto journeyCountDto) {
        view.getJourneyCountSuccess(journeyCountDto);
    }

    /**
     * pageNo and pageSize are passed through unchanged; page numbering is whatever the model and
     * server use.
     */
    @Override
    public void getHistoryJourneys(long idUser, int pageNo, int pageSize) {
        model.getHistoryJourneys(idUser, pageNo, pageSize, this);
    }

    @Override
    public void getHistoryJourneysSuccess(ArrayList<JourneyDto> journeyDtoList) {
        view.getHistoryJourneysSuccess(journeyDtoList);
    }

    /**
     * Shared by both requests, so the view gets only the message text, not which request failed.
     */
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
