/*
 * Loads departments and submits warnings through a WarningContract model built from a
 * DeptPresenter. Department lists and messages return to the view through the forwarding methods.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.DeptDto;
import com.galvera.module_service_quality.bean.dto.WarningPutDto;
import com.galvera.module_service_quality.contract.WarningContract;

import java.util.List;

public class DeptWarningPresenter implements com.galvera.module_service_quality.view.DeptWarningView {
    private WarningContract.View2 view;
    private WarningContract.Presenter model;
    public DeptWarningPresenter(WarningContract.View2 view){
        this.view=view;
        model=new com.galvera.module_service_quality.presenter.DeptPresenter(this);
    }
    /**
     * Takes no arguments and calls model.loadWarnings. The department list that comes back is
     * shown only when showDepts is called.
     */
    public void loadDepts(){
        model.loadWarnings();
    }
    public void showDepts(List<DeptDto> deptDtoList){
        view.showDepts(deptDtoList);
    }
    /**
     * The WarningPutDto is forwarded unchanged; the result is seen only through showMessage or the
     * loading callbacks.
     */
    public void submitDept(WarningPutDto warningPutDto){
        model.submitWarning(warningPutDto);
    }
    public void showMessage(String message){
        view.showMessage(message);
    }
    public void showLoading(){
        view.onRequestStart();
    }

}
