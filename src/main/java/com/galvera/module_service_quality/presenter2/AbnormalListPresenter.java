/*
 * Passes abnormal-list requests to an AbnormalListContract model and returns results to the view.
 * loadDetail sends an id to the model. showList and showLoading send the list and the start of a
 * request back to the view. The constructor stores the view before it builds the model with this
 * object, so the view is already set if the model calls back early.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.AbnormalListDto;
import com.galvera.module_service_quality.contract.AbnormalListContract;

import java.util.List;

public class AbnormalListPresenter implements com.galvera.module_service_quality.view.AbnormalListView {
    private AbnormalListContract.View2 view;
    private AbnormalListContract.Presenter model;
    public AbnormalListPresenter(AbnormalListContract.View2 view){
        this.view=view;
        model=new com.galvera.module_service_quality.presenter.AbnormalListPresenter(this);
    }
    public void loadDetail(Long id){
        model.loadAbnormalList(id);
    }
    public void showList(List<AbnormalListDto> list){
        view.showAbnormalList(list);
    }
    public void showLoading(){
        view.onRequestStart();
    }
}
