/*
 * Connects an AbnormalContract view to its report model. Loading a detail and submitting, updating
 * or deleting a pick report each go unchanged to the model. The remaining methods push the
 * abnormal list and the request state to the view. The class holds no state beyond its two
 * references, and each method makes exactly one call.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.AbnormalDto;
import com.galvera.module_service_quality.bean.dto.AbnormalPickReportDto;
import com.galvera.module_service_quality.bean.dto.AbnormalReportDto;
import com.galvera.module_service_quality.contract.AbnormalContract;

import java.util.List;

public class AbnormalReportPresenter implements com.galvera.module_service_quality.view.AbnormalReportView {
    private AbnormalContract.View2 view;
    private AbnormalContract.ReportPresenter model;
    public AbnormalReportPresenter(AbnormalContract.View2 view){
        this.view=view;
        // The view is stored first, so if the model calls back while it is being built, the
        // forwarding methods already have a target.
        model=new com.galvera.module_service_quality.presenter.AbnormalReportPresenter(this);
    }
    public void loadDetail(String id){
       model.loadDetail(id);
    }
    public void showAbnormals(List<AbnormalDto> abnormalDtoList){
        view.showAbnormals(abnormalDtoList);
    }
    /**
     * An empty result reaches the view only as onRequestError; no list, not even an empty one, is
     * passed.
     */
    public void showEmpty(){
        view.onRequestError();
    }
    public void submitReport(AbnormalReportDto abnormalReportDto){
        model.submitReport(abnormalReportDto);
    }
    public void showLoading(){
        view.onRequestStart();
    }

    /**
     * Counterpart of showLoading: it maps to onRequestFinish, so the view's request state is
     * cleared only when this is called.
     */
    public void hideLoading() {
        view.onRequestFinish();
    }
    /**
     * The same pick-report object passes straight through to the model for submit, update or
     * delete; nothing here validates or copies it.
     */
    public void submitPickReport(AbnormalPickReportDto abnormalPickReportDto){
        model.submitPickReport(abnormalPickReportDto);
    }
    public void updatePickReport(AbnormalPickReportDto abnormalPickReportDto){
        model.updatePickReport(abnormalPickReportDto);
    }
    public void deletePickReport(AbnormalPickReportDto abnormalPickReportDto){
        model.deletePickReport(abnormalPickReportDto);
    }
}
