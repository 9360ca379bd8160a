/*
 * Handles passenger transit reservations through a TransitReservationModel: it searches
 * reservations by flight time, name and ID number, and books one with guide and baggage flags. The
 * presenter also keeps a Context, which it passes to the model on each search. The model, created
 * with this presenter, replies through the error and success methods, which forward to the view.
 */
package com.galvera.module_service_quality.presenter;

import android.content.Context;

import com.galvera.module_service_quality.bean.TransitResvervationDto;
import com.galvera.module_service_quality.contract.TransitReservationContract;
import com.galvera.module_service_quality.model.TransitReservationModel;

import java.util.List;

/**
 * 功能描述:旅客中转预约
 *
 */

public class TransitReservationPresenter implements TransitReservationContract.Presenter {
    private TransitReservationContract.View view;
    private TransitReservationContract.Model model;
    /**
     * The Context is supplied by the caller and used only as an argument to the model's search. It
     * is set after the model is built, which works because the model receives it on each call.
     */
    private Context context;
    public TransitReservationPresenter(TransitReservationContract.View view,Context context){
        this.view=view;
        model=new TransitReservationModel(this);
        this.context=context;
    }

    @Override
    public void getTransitReservationList(String flightTime, String name, String idNumber) {
        model.getTransitReservationList(flightTime,context,name,idNumber);
    }

    @Override
    public void getTransitReservationListError() {
        view.getTransitReservationListError();
    }

    @Override
    public void getTransitReservationListErrorSuccess(List<TransitResvervationDto> transitResvervationDtoList) {
        view.getTransitReservationListErrorSuccess(transitResvervationDtoList);
    }

    @Override
    public void TransitResvervation(int transitPassengerId, boolean isGuide, boolean isBaggage) {
        model.TransitResvervation(transitPassengerId,isGuide,isBaggage);
    }

    @Override
    public void transitResvervationError() {
        view.transitResvervationError();
    }

    @Override
    public void transitResvervationSuccess() {
        view.transitResvervationSuccess();
    }
}
