/*
 * Loads supervise records for a date through a SuperviseListPresenter model and shows them on a
 * SuperviseListContract view.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.SupervisePutDto;
import com.galvera.module_service_quality.contract.SuperviseListContract;

import java.util.List;

public class SupervisePresenter {
    private SuperviseListContract.View2 view;
    private SuperviseListContract.Presenter model;
    public SupervisePresenter(SuperviseListContract.View2 view){
        this.view=view;
        model=new com.galvera.module_service_quality.presenter.SuperviseListPresenter(this);
    }
    public void loadSupervise(String date){
        // The date string goes to the model as it is; this presenter does not parse or check it.
        model.loadSupervises(date);
    }
    public void showSupervise(List<SupervisePutDto> supervisePutDtos){
        view.showSupervises(supervisePutDtos);
    }
    public void showLoading(){
        view.onRequestStart();
    }
}
