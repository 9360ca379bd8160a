/*
 * Manages one delay item through a DelayTaskPresenter model. The item is loaded by Integer id,
 * saved whole, and its start and end reports are submitted as separate DTOs. Request state, save
 * state, messages and the delay reason go back to the view.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.DelayItemDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportEndDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportStartDto;
import com.galvera.module_service_quality.contract.DelayItemContract;

public class DelayItemPresenter {
    private DelayItemContract.View2 view;
    private DelayItemContract.Presenter model;
    public DelayItemPresenter(DelayItemContract.View2 view){
        this.view=view;
        // The view is set before the model receives this presenter, so callbacks made during the
        // model's construction find a view.
        model=new com.galvera.module_service_quality.presenter.DelayTaskPresenter(this);
    }
    public void loadDelayItem(Integer id){
        model.loadDelayItem(id);
    }
    public void showLoading(){
        view.onRequestStart();
    }
    public void showDelayItem(DelayItemDto dto){
        view.showDelayItem(dto);
    }
    public void showMessage(String message){
        view.showMessage(message);
    }
    /**
     * The reason string is delivered through the view's showError, so it is shown on the same path
     * as errors.
     */
    public void showDelayReason(String reason){
        view.showError(reason);
    }
    public void hideLoading(){
        view.onRequestFinish();
    }
    public void showEmpty(){
        view.onSaveStart();
    }
    public void showError(){
        view.onSaveFinish();
    }
    /**
     * id and name go to model.updateDelayStatus unchanged and in order.
     */
    public void loadDelayByType(Integer id,String name){
        model.updateDelayStatus(id,name);
    }
    /**
     * The whole DTO goes to saveDelayItem. The start and end reports below use their own DTO types
     * and model calls, so each phase can be sent on its own.
     */
    public void submitDelayItem(DelayItemDto delayItemDto){
        model.saveDelayItem(delayItemDto);
    }
    public void submitDelayStart(DelayItemReportStartDto start){
        model.submitDelayStart(start);
    }
    public void submitDelayEnd(DelayItemReportEndDto end){
        model.submitDelayEnd(end);
    }

}
