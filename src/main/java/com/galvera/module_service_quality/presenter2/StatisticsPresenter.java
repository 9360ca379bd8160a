/*
 * Submits statistics through a SubmitRepository model and shows loading start and finish on a
 * ReportSubmitContract view.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.contract.ReportSubmitContract;

public class StatisticsPresenter {
    private ReportSubmitContract.View2 view;
    private ReportSubmitContract.Presenter model;
    public StatisticsPresenter(ReportSubmitContract.View2 view){
        this.view=view;
        model=new com.galvera.module_service_quality.presenter.SubmitRepository(this);
    }
    public void showLoading(){
        view.onRequestStart();
    }
    public void hideLoading(){
        view.onRequestFinish();
    }
    /**
     * All six values go to model.submitReport in the same order, with no check. Null boxed values
     * are passed as they are.
     */
    public void submitStatistics(Integer id,Double score, String options, Integer level, String questionnaireCode, String reportCode){
        model.submitReport(id,score,options,level,questionnaireCode,reportCode);
    }
}
