/*
 * Loads questionnaire types and a questionnaire, and passes answers on, between a
 * QuestionnaireTypeContract view and a QuestionnaireRepository model. Loading goes to the model,
 * while errors, results and type lists go to the view.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.QuestionNaireRequestDto;
import com.galvera.module_service_quality.bean.dto.QuestionNaireTypeDto;
import com.galvera.module_service_quality.contract.QuestionnaireTypeContract;

import java.util.List;

public class QuestionNaireRequestPresenter {
    private QuestionnaireTypeContract.View2 view;
    private QuestionnaireTypeContract.Presenter model;
    public QuestionNaireRequestPresenter(QuestionnaireTypeContract.View2 view){
        this.view=view;
        model=new com.galvera.module_service_quality.presenter.QuestionnaireRepository(this);
    }
    /**
     * abc goes unchanged to model.loadQuestionnaire.
     */
    public void loadRequest(String abc){
        model.loadQuestionnaire(abc);
    }
    public void showError(String message){
        view.showError(message);
    }
    /**
     * The result string is shown as a plain message through showMessage.
     */
    public void showRequestResult(String result){
        view.showMessage(result);
    }
    /**
     * Hands requestDto and codes to the view's submitAnswers, not to the model, so this presenter
     * does not send the answers itself.
     */
    public void submitRequest(QuestionNaireRequestDto requestDto,String codes){
        view.submitAnswers(requestDto,codes);
    }
    /**
     * Takes no arguments; the types come back through showTypes.
     */
    public void loadTypes(){
        model.loadTypes();
    }
    public void showTypes(List<QuestionNaireTypeDto> questionNaireTypeDtos){
        view.showTypes(questionNaireTypeDtos);
    }
}
