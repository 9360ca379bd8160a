/*
 * Loads the list of past questionnaires for an id and, for one chosen entry, its per-item scores,
 * handing both to the QuestionnaireHistoryPresenter held in view. Both requests use the shared
 * client chain with the service cookie headers and answer asynchronously through observers.
 * loadHistoryDetail takes an entry of the type loadHistory delivers, requests scores by that
 * entry's id and returns the entry to the view together with the scores.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.QuestionnaireHistoryDetailDto;
import com.galvera.module_service_quality.bean.dto.QuestionnaireHistoryDto;
import com.galvera.module_service_quality.contract.QuestionnaireHistoryContract;
import com.galvera.module_service_quality.presenter2.QuestionnaireHistoryPresenter;

import java.util.List;

public class QuestionnaireHistoryRepository implements QuestionnaireHistoryContract.Presenter {
    private QuestionnaireHistoryPresenter view;

    public QuestionnaireHistoryRepository(QuestionnaireHistoryPresenter view) {
        this.view = view;
    }

    @Override
    public void loadHistory(String id) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getQuestionnaireHistory(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object dto) {
                        // Unchecked cast to a list of QuestionnaireHistoryDto; a non-List payload
                        // fails here, mistyped elements only later.
                        handleHistory((List<QuestionnaireHistoryDto>) dto);
                    }

                    @Override
                    protected void onError(String message) {
                        view.showLoading();
                    }

                    protected void handleHistory(List<QuestionnaireHistoryDto> historys) {
                        view.showHistory(historys);
                    }
                });
    }

    @Override
    public void loadHistoryDetail(final QuestionnaireHistoryDto history) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getQuestionnaireItemScores(history.getId())
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object dto) {
                        // Same unchecked cast pattern, here to a list of
                        // QuestionnaireHistoryDetailDto.
                        handleDetails((List<QuestionnaireHistoryDetailDto>) dto);
                    }

                    @Override
                    protected void onError(String message) {
                        view.hideLoading();
                    }

                    protected void handleDetails(List<QuestionnaireHistoryDetailDto> details) {
                        // Passing the original entry back with its scores lets the view pair them
                        // without remembering which entry it asked for; overlapping detail loads
                        // each carry their own entry.
                        view.showHistoryDetail(details, history);
                    }
                });
    }
}
