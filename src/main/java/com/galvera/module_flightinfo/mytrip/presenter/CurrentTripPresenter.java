/*
 * Relays current and upcoming journey requests from the view to CurrentTripModel and passes the
 * model's results back through getView() from BasePresenter. Current journeys arrive as a single
 * JourneyDto and future journeys as a paged list. The future-list request has its own failure
 * callback alongside the general loadFail.
 */
package com.galvera.module_flightinfo.mytrip.presenter;

import android.support.annotation.NonNull;

import com.galvera.libbase.base.BasePresenter;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_flightinfo.mytrip.contract.CurrentTripContract;
import com.galvera.module_flightinfo.mytrip.model.CurrentTripModel;

import java.util.ArrayList;

public class CurrentTripPresenter extends BasePresenter<CurrentTripContract.View> implements CurrentTripContract.Presenter {

    /**
     * Created with the presenter, so each presenter owns one model instance and hands it this
     * presenter on every call.
     */
    private CurrentTripModel model = new CurrentTripModel();


    public CurrentTripPresenter(@NonNull CurrentTripContract.View view) {
        super(view);
    }

    @Override
    public void getCurrentJourneys(long userId) {
        model.getCurrentJourneys(userId,this);
    }

    @Override
    public void getFutureJourneys(long userId, int page, int pageSize) {
        model.getFutureJourneys(userId,page,pageSize,this);
    }

    @Override
    public void getCurrentJourenysSuccessView(JourneyDto dto) {
        getView().getCurrentJourenysSuccessView(dto);
    }

    @Override
    public void getFutureJourenysSuccessView(ArrayList<JourneyDto> dtoList) {
        getView().getFutureJourenysSuccessView(dtoList);
    }

    /**
     * Kept apart from loadFail so the view can handle a failed future-journey page differently
     * from other errors.
     */
    @Override
    public void getFutureJourenysFail(String error) {
        getView().getFutureJourenysFail(error);
    }

    @Override
    public void loadFail(String error) {
        getView().loadFail(error);
    }
}
