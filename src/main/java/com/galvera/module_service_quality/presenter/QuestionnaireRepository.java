/*
 * Fetches a questionnaire for a code and the list of satisfaction item types, passing them to the
 * QuestionNaireRequestPresenter held in view. Both requests use the shared client chain with the
 * service cookie headers and answer through observer callbacks after the methods return. The two
 * error paths differ: loadQuestionnaire parses the error text as JSON to find a server message for
 * showError, while loadTypes hands the raw error string to showRequestResult.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseHttpResponseJson;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.QuestionNaireRequestDto;
import com.galvera.module_service_quality.bean.dto.QuestionNaireTypeDto;
import com.galvera.module_service_quality.contract.QuestionnaireTypeContract;
import com.galvera.module_service_quality.presenter2.QuestionNaireRequestPresenter;

import java.util.List;

public class QuestionnaireRepository implements QuestionnaireTypeContract.Presenter {
    private QuestionNaireRequestPresenter view;

    public QuestionnaireRepository(QuestionNaireRequestPresenter view) {
        this.view = view;
    }

    @Override
    public void loadQuestionnaire(final String code) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getQuestionnaire(code)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object dto) {
                        handleRequest((QuestionNaireRequestDto) dto);
                    }

                    @Override
                    protected void onError(String message) {
                        // An empty message skips parsing and shows the fixed fallback text.
                        if(StringUtils.isEmpty(message)){
                            view.showError("网络错误，请稍后重试");
                            return;
                        }
                        // The error body is expected to be a JSON response carrying a message
                        try{
                            // A parsed response shows the server's own message, which may itself
                            // be null; a null parse result or any exception, such as malformed
                            // JSON, falls back to the same fixed text.
                            BaseHttpResponseJson responseDTO = (BaseHttpResponseJson) JsonUtils.fromJson(message, BaseHttpResponseJson.class);
                            if(responseDTO!=null){
                                view.showError(responseDTO.getMessage());
                            }else {
                                view.showError("网络错误，请稍后重试");
                            }
                        }catch (Exception e){
                            view.showError("网络错误，请稍后重试");
                        }
                    }

                    protected void handleRequest(QuestionNaireRequestDto dto) {
                        // The view receives both the questionnaire and the code that produced it.
                        view.submitRequest(dto, code);
                    }
                });
    }

    @Override
    public void loadTypes() {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getSatisfactionItemTypes(true)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object dto) {
                        // Unchecked cast to a list of QuestionNaireTypeDto; a non-List payload
                        // fails here.
                        handleTypes((List<QuestionNaireTypeDto>) dto);
                    }

                    @Override
                    protected void onError(String message) {
                        // The error string reaches the view as received, without the JSON parsing
                        // used in loadQuestionnaire.
                        view.showRequestResult(message);
                    }

                    protected void handleTypes(List<QuestionNaireTypeDto> types) {
                        view.showTypes(types);
                    }
                });
    }
}
