/*
 * Submits a questionnaire result through a QuestionResultRepository model and reports loading
 * start and finish to a QuestionnaireResultContract view.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.QuestionNaireResultDto;
import com.galvera.module_service_quality.contract.QuestionnaireResultContract;

public class QuestionNaireResultPresenter {
    private QuestionnaireResultContract.View2 view;
    private QuestionnaireResultContract.Presenter model;
    public QuestionNaireResultPresenter(QuestionnaireResultContract.View2 view){
        this.view=view;
        // The empty braces make an anonymous subclass with no overrides. It behaves like the
        // repository itself, but it needs that class to be non-final with an accessible
        // constructor.
        model=new com.galvera.module_service_quality.presenter.QuestionResultRepository(this) {
        };
    }
    public void submitResult(QuestionNaireResultDto dto){
        model.submitResult(dto);
    }
    public void showLoading(){
        view.onRequestStart();
    }
    public void hideLoading(){
        view.onRequestFinish();
    }
}
