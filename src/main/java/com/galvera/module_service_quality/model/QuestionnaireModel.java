/*
 * Fetches questionnaire templates for QuestionnairePresenter. getQuestionList loads the available
 * questionnaire types, and getQuestion loads one template by its type string. Both are
 * asynchronous RxHttpUtils requests to QualityApi that return at once and report back through
 * presenter callbacks. They handle errors differently: getQuestion turns the observer's error
 * string into a message for the user, while getQuestionList passes the raw string on.
 */
package com.galvera.module_service_quality.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseHttpResponseJson;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.JsonUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.api.QualityApi;
import com.galvera.module_service_quality.bean.dto.QuestionNaireRequestDto;
import com.galvera.module_service_quality.bean.dto.QuestionNaireTypeDto;
import com.galvera.module_service_quality.contract.QuestionnaireContract;
import com.galvera.module_service_quality.presenter.QuestionnairePresenter;

import java.util.List;

public class QuestionnaireModel implements QuestionnaireContract.Model {
    private QuestionnairePresenter presenter;

    public QuestionnaireModel(QuestionnairePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void getQuestion(String quesTemplateType) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("http://service.example:8000/service/")
                .createSApi(QualityApi.class)
                .getQuestion(quesTemplateType)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<QuestionNaireRequestDto>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // An empty message has nothing to parse, so the fixed network-error text
                        // is sent instead and the method stops here.
                        if(StringUtils.isEmpty(errorMsg)) {
                            presenter.getQuestionError("网络错误，请稍后重试");
                            return;
                        }
                        // The error body may carry a server message in JSON form
                        try {
                            // If the string parses as BaseHttpResponseJson, its message is
                            // forwarded without a check, so a JSON body without a message can
                            // still pass a null or empty string to the presenter.
                            BaseHttpResponseJson baseHttpResponseJson = JsonUtils.fromJson(errorMsg,BaseHttpResponseJson.class);
                            if(baseHttpResponseJson !=null) {
                                presenter.getQuestionError(baseHttpResponseJson.getMessage());
                            }else {
                                // A null result from JsonUtils gets the same fixed network-error
                                // text as an empty message.
                                presenter.getQuestionError("网络错误，请稍后重试");
                            }
                        }catch (Exception e) {
                            // Any parse failure, such as a plain-text error string, falls back to
                            // the same network-error text, so unparsed error strings never reach
                            // getQuestionError.
                            presenter.getQuestionError("网络错误，请稍后重试");
                        }
                    }

                    @Override
                    protected void onSuccess(QuestionNaireRequestDto t) {
                        presenter.getQuestionSuccess(t);
                    }
                });
    }

    @Override
    public void getQuestionList() {
        // The true argument is fixed, so callers cannot request the other variant of the list
        // through this model.
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("http://service.example:8000/service/")
                .createSApi(QualityApi.class)
                .getQuestionList(true)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<QuestionNaireTypeDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Unlike getQuestion, the raw error string is passed on, so the presenter
                        // may receive an empty string or unparsed JSON and must deal with both.
                        presenter.getQuestionListError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(List<QuestionNaireTypeDto> list) {
                        presenter.getQuestionListSuccess(list);
                    }
                });
    }
}
