/*
 * Loads questionnaire history in two steps. The list comes first, keyed by wisdomId. The detail
 * for one chosen entry is loaded next. Results from both steps are passed to the view unchanged.
 */
package com.galvera.module_service_quality.presenter;

import com.galvera.module_service_quality.bean.dto.QuestionnaireHistoryDetailDto;
import com.galvera.module_service_quality.bean.dto.QuestionnaireHistoryDto;
import com.galvera.module_service_quality.contract.QuestionnaireHistoryContract;
import com.galvera.module_service_quality.model.QuestionnaireHistoryModel;

import java.util.List;

/**
 * 问卷历史
 */
public class QuestionnaireHistoryPresenter implements QuestionnaireHistoryContract.Presenter {
    private QuestionnaireHistoryContract.View view;
    private QuestionnaireHistoryContract.Model model;
    public QuestionnaireHistoryPresenter(QuestionnaireHistoryContract.View view){
        this.view=view;
        // The model holds this presenter and reports both steps through the callbacks below.
        model=new QuestionnaireHistoryModel(this);
    }
    @Override
    public void getQuestionnaireHistoryList(String wisdomId) {
        model.getQuestionnaireHistoryList(wisdomId);
    }

    @Override
    public void getQuestionnaireHistorySuccess(List<QuestionnaireHistoryDto> questionnaireHistoryDtoList) {
        view.getQuestionnaireHistoryListSuccess(questionnaireHistoryDtoList);
    }

    @Override
    public void getQuestionnaireHistoryListError() {
        view.getQuestionnaireHistoryListError();
    }

    @Override
    public void getQuestionnaireHistoryDetail(QuestionnaireHistoryDto questionnaireHistoryDto) {
        // The whole history entry is passed down, not just an id. It returns with the detail list
        // in getQuestionnaireHistoryDetailSuccess.
        model.getQuestionnaireHistoryDetail(questionnaireHistoryDto);
    }

    @Override
    public void getQuestionnaireHistoryDetailError() {
        view.getQuestionnaireHistoryDetailError();
    }

    @Override
    public void getQuestionnaireHistoryDetailSuccess(List<QuestionnaireHistoryDetailDto> dtoList,QuestionnaireHistoryDto questionnaireHistoryDto) {
        // The original history entry travels back with its details, so the view can show both
        // without keeping its own copy.
        view.getQuestionnaireHistoryDetailSuccess(dtoList,questionnaireHistoryDto);
    }
}
