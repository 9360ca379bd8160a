/*
 * Loads and opens transit reservations through a TransitPresenter model. It keeps an Android
 * Context, which it passes to the model only when a transit is opened. Reservation lists and the
 * request start, finish and error states go to the TransitContract view.
 */
package com.galvera.module_service_quality.presenter2;

import android.content.Context;

import com.galvera.module_service_quality.bean.TransitResvervationDto;
import com.galvera.module_service_quality.contract.TransitContract;

import java.util.List;

public class TransitReservationPresenter implements com.galvera.module_service_quality.view.TransitReservationView {
    private TransitContract.View2 view;
    private TransitContract.Presenter model;
    private Context context;
    public TransitReservationPresenter(TransitContract.View2 view,Context context){
        this.view=view;
        model=new com.galvera.module_service_quality.presenter.TransitPresenter(this);
        // context is assigned after the model is built, so it is still null while the model's
        // constructor runs.
        this.context=context;
    }
    /**
     * page, firstin and firIn are passed to the model unchanged and in order.
     */
    public void loadTransits(int page, boolean firstin, boolean firIn){
        model.loadTransits(page,firstin,firIn);
    }
    public void loadLoading(){
        view.onRequestStart();
    }
    public void loadEnd(){
        view.onRequestFinish();
    }
    public void showError(){
        view.onRequestError();
    }
    public void showTransits(List<TransitResvervationDto> transitResvervationDtoList){
        view.showTransits(transitResvervationDtoList);
    }

    public void submitTransit(String start, String end, String type){
        // The stored context is placed second, between start and end, to match the model's
        // openTransit signature.
        model.openTransit(start,context,end,type);
    }
}
