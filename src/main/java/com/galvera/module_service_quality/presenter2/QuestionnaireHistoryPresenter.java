/*
 * Shows questionnaire history in two levels through a QuestionnaireHistoryRepository model: first
 * a list loaded by name, then the detail of one entry. Loading state goes to the view around each
 * step.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.QuestionnaireHistoryDetailDto;
import com.galvera.module_service_quality.bean.dto.QuestionnaireHistoryDto;
import com.galvera.module_service_quality.contract.QuestionnaireHistoryContract;

import java.util.List;

public class QuestionnaireHistoryPresenter {
    private QuestionnaireHistoryContract.View2 view;
    private QuestionnaireHistoryContract.Presenter model;
    public QuestionnaireHistoryPresenter(QuestionnaireHistoryContract.View2 view){
        this.view=view;
        model=new com.galvera.module_service_quality.presenter.QuestionnaireHistoryRepository(this);
    }
    public void loadHistory(String name){
        model.loadHistory(name);
    }
    public void showHistory(List<QuestionnaireHistoryDto> list){
        view.showHistory(list);
    }
    public void showLoading(){
        view.onRequestStart();
    }
    /**
     * The whole history DTO is passed, not an id. The model gets everything it needs to fetch the
     * detail.
     */
    public void loadHistoryDetail(QuestionnaireHistoryDto questionnaireHistoryDto){
        model.loadHistoryDetail(questionnaireHistoryDto);
    }
    public void hideLoading(){
        view.onRequestFinish();
    }
    /**
     * The detail rows are sent together with the entry they belong to, so the view can label them
     * without looking it up again.
     */
    public void showHistoryDetail(List<QuestionnaireHistoryDetailDto> list, QuestionnaireHistoryDto questionnaireHistoryDto){
        view.showHistoryDetail(list,questionnaireHistoryDto);
    }
}
