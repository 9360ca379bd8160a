/*
 * Handles special reports through an AbnormalSpecialContract model. A report is loaded by its
 * String id, and submits and updates are forwarded as they are. The abnormal list and the loading
 * start and finish go back to the view.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.AbnormalDto;
import com.galvera.module_service_quality.bean.dto.AbnormalSpecialReportDto;
import com.galvera.module_service_quality.contract.AbnormalSpecialContract;

import java.util.List;

public class AbnormalSpecialPresenter {
    private AbnormalSpecialContract.View2 view;
    private AbnormalSpecialContract.Presenter model;
    public AbnormalSpecialPresenter(AbnormalSpecialContract.View2 view){
        this.view=view;
        // The repository receives this presenter, and the view is assigned before it is built. Any
        // model callback made from its constructor therefore reaches a non-null view.
        model=new com.galvera.module_service_quality.presenter.AbnormalRepository(this);
    }
    public void loadSpecial(String id){
        model.loadSpecialReport(id);
    }
    public void showAbnormals(List<AbnormalDto> abnormalDtos){
        view.showAbnormals(abnormalDtos);
    }
    public void showLoading(){
        view.onRequestStart();
    }
    public void hideLoading(){
        view.onRequestFinish();
    }
    /**
     * Submit and update both hand over the same DTO type unchanged. Which operation runs depends
     * only on which of the two methods the caller picks.
     */
    public void submitSpecialReport(AbnormalSpecialReportDto abnormalSpecialReportDto){
        model.submitSpecialReport(abnormalSpecialReportDto);
    }
    public void updateSpecialReport(AbnormalSpecialReportDto abnormalSpecialReportDto){
        model.updateSpecialReport(abnormalSpecialReportDto);
    }
}
