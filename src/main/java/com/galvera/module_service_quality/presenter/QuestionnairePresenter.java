/*
 * Relays questionnaire requests from a screen to a QuestionnaireModel and hands the model's
 * results back to that screen. Calls go from view to presenter to model. The model is built with
 * this presenter, and the success and error methods pass each result on to the view unchanged,
 * except for the document-list failure.
 */
package com.galvera.module_service_quality.presenter;

import com.galvera.module_service_quality.bean.dto.DictDto;
import com.galvera.module_service_quality.bean.dto.QuestionNaireRequestDto;
import com.galvera.module_service_quality.bean.dto.QuestionNaireTypeDto;
import com.galvera.module_service_quality.contract.QuestionnaireContract;
import com.galvera.module_service_quality.model.QuestionnaireModel;

import java.util.List;

/**
 * 功能描述:问卷调查
 */

public class QuestionnairePresenter implements QuestionnaireContract.Presenter {
    private QuestionnaireContract.View view;
    private QuestionnaireContract.Model model;
    public QuestionnairePresenter(QuestionnaireContract.View view){
        this.view=view;
        // The model gets this presenter as its callback target, so one model instance serves this
        // presenter for as long as the field holds it.
        model=new QuestionnaireModel(this);
    }

    @Override
    public void getQuestion(String quesTemplateType) {
        model.getQuestion(quesTemplateType);
    }

    @Override
    public void getQuestionSuccess(QuestionNaireRequestDto questionNaireRequestDto) {
        view.getQuestionSuccess(questionNaireRequestDto);
    }

    @Override
    public void getQuestionList() {
        model.getQuestionList();
    }

    @Override
    public void getQuestionListError(String mag) {
        view.getQuestionListError(mag);
    }

    @Override
    public void getQuestionListSuccess(List<QuestionNaireTypeDto> questionNaireTypeDtoList) {
        view.getQuestionListSuccess(questionNaireTypeDtoList);
    }

    @Override
    public void getDocumentListError() {
        // No message arrives from the model here, so a fixed text is sent to the question-list
        // error callback, and the view sees document-list and question-list failures through the
        // same method.
        view.getQuestionListError("获取失败");
    }

    @Override
    public void getDocumentListSuccess(List<DictDto> dictDto) {
        view.getDocumentListSuccess(dictDto);
    }

    @Override
    public void getQuestionError(String msg) {
        view.getQuestionError(msg);
    }
}
