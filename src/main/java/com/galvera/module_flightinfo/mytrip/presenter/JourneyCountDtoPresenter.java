/*
 * Relays a user's journey count and paged journey list between a JourneyCountContract view and a
 * JourneyCountQuery model created in the constructor. The load methods pass the user id, page
 * index and page size straight to the model together with this presenter, and onCountLoaded,
 * onJourneysLoaded and loadFail each hand one result to the matching view method.
 */
package com.galvera.module_flightinfo.mytrip.presenter;

import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyCountDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.mytrip.contract.JourneyCountContract;
import com.galvera.module_flightinfo.mytrip.remote.JourneyCountQuery;

import java.util.ArrayList;

public class JourneyCountDtoPresenter implements JourneyCountContract.JourneyCountPresenter{
    private JourneyCountContract.JourneyCountView view;
    private JourneyCountQuery model;
    public JourneyCountDtoPresenter(JourneyCountContract.JourneyCountView view){
        this.view = view;
        model = new JourneyCountQuery();
    }

    public void loadJourneyCount(long userId) {
        // This presenter goes along as the target for the model's result.
        model.loadJourneyCount(userId,this);
    }

    public void onCountLoaded(JourneyCountDto journeyCountDto) {
        view.showJourneyCount(journeyCountDto);
    }

    public void loadJourneysPage(long userId, int pageIndex, int pageSize) {
        model.loadJourneyCountList(userId,pageIndex,pageSize, this);
    }

    public void onJourneysLoaded(ArrayList<JourneyDto> items) {
        view.showJourneys(items);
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
