/*
 * Loads warnings by name through a WarningListContract model built from a WarningPresenter, and
 * shows them on the view.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.WarningPutDto;
import com.galvera.module_service_quality.contract.WarningListContract;

import java.util.List;

public class WarningPresenter implements com.galvera.module_service_quality.view.WarningView {
    private WarningListContract.Presenter model;
    private WarningListContract.View2 view;
    public WarningPresenter(WarningListContract.View2 view){
        this.view=view;
        // The view is set before the model receives this object.
        model=new com.galvera.module_service_quality.presenter.WarningPresenter(this);
    }
    public void loadWarnings(String name){
        // name is passed unchanged; the results come back through showWarnings.
        model.loadWarnings(name);
    }
    public void showWarnings(List<WarningPutDto> warningPutDtos){
        view.showWarnings(warningPutDtos);
    }
    public void showLoading(){
        view.onRequestStart();
    }
}
