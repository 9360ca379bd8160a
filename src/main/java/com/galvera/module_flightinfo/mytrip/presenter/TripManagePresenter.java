/*
 * Relays journey management actions between the view and TripManageModel: looking up a journey by
 * flight, adding one, deleting one, setting whether it is executing, and counting its notices.
 * Each request passes this presenter to the model, and the model's callback is forwarded unchanged
 * to the view. Add and execute both report a JourneyManageSuccessResultDto, while delete reports
 * success with no payload.
 */
package com.galvera.module_flightinfo.mytrip.presenter;

import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyManageSuccessResultDto;
import com.galvera.module_flightinfo.mytrip.contract.TripManageContract;
import com.galvera.module_flightinfo.mytrip.model.TripManageModel;

public class TripManagePresenter implements TripManageContract.Presenter {

    private TripManageContract.View view;
    private TripManageModel model;

    public TripManagePresenter(TripManageContract.View view) {
        this.view = view;
        model = new TripManageModel();
    }

    @Override
    public void getJourney(String flight) {
        model.getJourney(flight,this);
    }

    @Override
    public void getJourneyDtoSuccess(JourneyDto journeyDto) {
        view.getJourneyDtoSuccess(journeyDto);
    }

    @Override
    public void addJourney(String idInfo, Long idUser,int followerType) {
        model.addJourney(idInfo,idUser,followerType,this);
    }

    @Override
    public void addJourneySuccess(JourneyManageSuccessResultDto journeyManageSuccessResultDto) {
        view.addJourneySuccess(journeyManageSuccessResultDto);
    }

    @Override
    public void deleteJourney(long id) {
        model.deleteJourney(id,this);
    }

    @Override
    public void deleteJourneySuccess() {
        view.deleteJourneySuccess();
    }

    @Override
    public void executeJourney(long userId, long journeyId, boolean isExecuting) {
        model.executeJourney(userId,journeyId,isExecuting,this);
    }

    @Override
    public void executeJourneySuccess(JourneyManageSuccessResultDto journeyManageSuccessResultDto) {
        view.executeJourneySuccess(journeyManageSuccessResultDto);
    }

    @Override
    public void getJourneyNoticeCount(long idUser, String flightId) {
        model.getJourneyNoticeCount(idUser,flightId,this);
    }

    @Override
    public void getJourneyNoticeCountSuccess(int count) {
        view.getJourneyNoticeCountSuccess(count);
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
