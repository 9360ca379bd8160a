/*
 * Loads a user's questionnaire history for QuestionnaireHistoryPresenter in two steps.
 * getQuestionnaireHistoryList fetches the summaries for a user id, and
 * getQuestionnaireHistoryDetail fetches the answers for one summary by its id. Both calls are
 * asynchronous and return immediately; results arrive later as presenter calls after
 * Transformer.switchSchedulers. The model keeps nothing between the two calls, so the caller
 * passes the summary again for the detail request.
 */
package com.galvera.module_service_quality.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.api.QualityApi;
import com.galvera.module_service_quality.bean.dto.QuestionnaireHistoryDetailDto;
import com.galvera.module_service_quality.bean.dto.QuestionnaireHistoryDto;
import com.galvera.module_service_quality.contract.QuestionnaireHistoryContract;
import com.galvera.module_service_quality.presenter.QuestionnaireHistoryPresenter;

import java.util.List;

public class QuestionnaireHistoryModel implements QuestionnaireHistoryContract.Model {
    private QuestionnaireHistoryPresenter presenter;

    public QuestionnaireHistoryModel(QuestionnaireHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getQuestionnaireHistoryList(String userId) {
        // The user id is passed to the API unchanged. An empty list from the server is forwarded
        // like any other result, so the presenter must handle the empty case itself.
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("http://service.example:8000/service/")
                .createSApi(QualityApi.class)
                .getQuestionnaireHistoryList(userId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<QuestionnaireHistoryDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getQuestionnaireHistoryListError();
                    }

                    @Override
                    protected void onSuccess(List<QuestionnaireHistoryDto> questionnaireHistoryDtoList) {
                        presenter.getQuestionnaireHistorySuccess(questionnaireHistoryDtoList);
                    }
                });
    }

    @Override
    public void getQuestionnaireHistoryDetail(QuestionnaireHistoryDto questionnaireHistoryDto) {
        // Only the summary's id is sent. A null summary fails here with a NullPointerException
        // before any request is built.
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("http://service.example:8000/service/")
                .createSApi(QualityApi.class)
                .getQuestionnaireHistoryDetail(questionnaireHistoryDto.getId())
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<QuestionnaireHistoryDetailDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getQuestionnaireHistoryDetailError();
                    }

                    @Override
                    protected void onSuccess(List<QuestionnaireHistoryDetailDto> questionnaireHistoryDetailDtoList) {
                        // The observer holds the original summary and returns it together with the
                        // details, so the presenter can match them even when several detail
                        // requests overlap.
                        presenter.getQuestionnaireHistoryDetailSuccess(questionnaireHistoryDetailDtoList,questionnaireHistoryDto);
                    }
                });
    }
}
