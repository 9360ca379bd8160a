/*
 * Passes an abnormal-list load by id to an AbnormalListPageContract model, and sends the returned
 * list and request-start events on to the view.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.AbnormalListDto;
import com.galvera.module_service_quality.contract.AbnormalListPageContract;

import java.util.List;

public class AbnormalNumPresenter {
    private AbnormalListPageContract.View2 view;
    private AbnormalListPageContract.Presenter model;
    public AbnormalNumPresenter(AbnormalListPageContract.View2 view){
        this.view=view;
        // The model receives this presenter. The view is assigned before this line, so it is
        // already set if the model calls back during its own construction.
        model=new com.galvera.module_service_quality.presenter.AbnormalListPresenter2(this);
    }
    public void loadAbnormalById(Long id){
        model.loadAbnormalList(id);
    }
    public void showAbnormals(List<AbnormalListDto> list){
        view.showAbnormalList(list);
    }
    public void showLoading(){
       view.onRequestStart();
    }

}
