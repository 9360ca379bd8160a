/*
 * Submits a questionnaire result through the model and relays the outcome to the view as success
 * or error. No checks or transformation happen in between.
 */
package com.galvera.module_service_quality.presenter;

import com.galvera.module_service_quality.bean.dto.QuestionNaireResultDto;
import com.galvera.module_service_quality.contract.QuestionnaireCommitContract;
import com.galvera.module_service_quality.model.QuestionnaireCommitModel;

public class QuestionnaireCommitPresenter implements QuestionnaireCommitContract.Presenter{

    private QuestionnaireCommitContract.Model model;
    private QuestionnaireCommitContract.View view;
    public QuestionnaireCommitPresenter(QuestionnaireCommitContract.View view){
        this.view=view;
        // The empty braces create an anonymous subclass of QuestionnaireCommitModel that overrides
        // nothing, so it behaves as that model, with this presenter as its callback target.
        this.model=new QuestionnaireCommitModel(this) {
        };
    }

    @Override
    public void putQuestionnaire(QuestionNaireResultDto questionNaireResultDto) {
        // The result object is passed on unchanged; only the model's callbacks later tell whether
        // it was saved.
        model.putQuestionnaire(questionNaireResultDto);
    }

    @Override
    public void putQuestionnaireSuccess() {
        view.putQuestionnaireSuccess();
    }

    @Override
    public void putQuestionnaireError() {
        view.putQuestionnaireError();
    }
}
