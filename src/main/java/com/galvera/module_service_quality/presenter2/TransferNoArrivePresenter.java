/*
 * Loads the reasons a transfer passenger did not arrive and submits one choice, through a
 * TransferNoArriveReasonRepository model. Reason lists and request states go to the
 * TransferNoArriveContract view.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.TaskDto;
import com.galvera.module_service_quality.bean.dto.TransferNoArriveReasonList;
import com.galvera.module_service_quality.contract.TransferNoArriveContract;

import java.util.List;

public class TransferNoArrivePresenter {
    private TransferNoArriveContract.View2 view;
    private TransferNoArriveContract.Presenter model;
    public TransferNoArrivePresenter(TransferNoArriveContract.View2 view){
        this.view=view;
        model=new com.galvera.module_service_quality.presenter.TransferNoArriveReasonRepository(this);
    }
    public void loadNoArrive(){
        // Takes no arguments, so the reason list does not depend on a passenger or task.
        model.loadReasons();
    }
    /**
     * All six values reach model.submitTask in the same order, with no check here.
     */
    public void submitNoArrive(String passengerId, String reason, String reasonId, TaskDto taskDto, String time, String userCode){
        model.submitTask(passengerId,reason,reasonId,taskDto,time,userCode);
    }
    public void showNoArrive(List<TransferNoArriveReasonList> reasonLists){
        view.showReasons(reasonLists);
    }
    public void showLoading(){
        view.onRequestStart();
    }
    public void hideLoading(){
        view.onRequestFinish();
    }
    /**
     * Empty results map to the view's onRequestError.
     */
    public void showEmpty(){
        view.onRequestError();
    }
}
