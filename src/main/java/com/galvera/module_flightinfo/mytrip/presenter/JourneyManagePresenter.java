/*
 * Sends journey-management requests for a JourneyManageContract view to a JourneyManageQuery
 * model, passing this presenter along with each one. Four request methods each call one model
 * method, and four callbacks each hand one result to the view: onAddSuccess to showManageSuccess,
 * onRemoveSuccess to showModifySuccess, onTripChanged to showEmpty and onCountChanged to
 * showStatus. loadFail passes an error message on to the view.
 */
package com.galvera.module_flightinfo.mytrip.presenter;

import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyManageSuccessResultDto;
import com.galvera.module_flightinfo.mytrip.contract.JourneyManageContract;
import com.galvera.module_flightinfo.mytrip.remote.JourneyManageQuery;

/**
 * <p>描述：行程管理业务类</p>
 */
public class JourneyManagePresenter implements JourneyManageContract.JourneyManagePresenter {
    private JourneyManageContract.JourneyManageView view;
    private JourneyManageQuery model;
    public JourneyManagePresenter(JourneyManageContract.JourneyManageView view){
        this.view = view;
        model = new JourneyManageQuery();
    }

    public void addJourney(String fid, Long userId, int isTrip) {
        model.updateJourney(fid,userId,isTrip, this);
    }

    public void onAddSuccess(JourneyManageSuccessResultDto resultDto) {
        view.showManageSuccess(resultDto);
    }

    public void queryExecutingJourney(long id) {
        model.confirmJourney(id, this);
    }

    public void onTripChanged() {
        view.showEmpty();
    }

    /**
     * CurrentTripFragment calls this with active true to make a journey the executing one, and
     * with false when the user confirms removing it from trip management.
     */
    public void replaceJourney(long oldJourneyId, long id, boolean active) {
        model.updateJourneyFlag(oldJourneyId,id,active, this);
    }

    public void onRemoveSuccess(JourneyManageSuccessResultDto resultDto) {
        view.showModifySuccess(resultDto);
    }

    public void cancelFollow(long actJourneyId, String sid) {
        model.fetchJourneyStatus(actJourneyId,sid, this);
    }

    public void onCountChanged(int liftFlag) {
        view.showStatus(liftFlag);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }
}
