/*
 * Submits a completed questionnaire for QuestionnaireCommitPresenter. putQuestionnaire sends the
 * caller's QuestionNaireResultDto through QualityApi.putQuestion asynchronously and returns at
 * once; the presenter later gets either a success call or an error call. The request is set up
 * like the module's other models: cookies are not saved and the service cookie is added as
 * headers.
 */
package com.galvera.module_service_quality.model;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.api.QualityApi;
import com.galvera.module_service_quality.bean.dto.QuestionNaireResultDto;
import com.galvera.module_service_quality.contract.QuestionnaireCommitContract;
import com.galvera.module_service_quality.presenter.QuestionnaireCommitPresenter;

import okhttp3.ResponseBody;

public class QuestionnaireCommitModel implements QuestionnaireCommitContract.Model {
    /**
     * Must be non-null by the time a response arrives, because both callbacks use it without a
     * null check.
     */
    private QuestionnaireCommitPresenter presenter;

    public QuestionnaireCommitModel(QuestionnaireCommitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void putQuestionnaire(QuestionNaireResultDto questionNaireResultDto) {
        RxHttpUtils.getSInstance()
                .saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(),"Apses_service","service_cookie"))
                .baseUrl("http://service.example:8000/service/")
                .createSApi(QualityApi.class)
                .putQuestion(questionNaireResultDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<ResponseBody>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // The server's error text is dropped; the presenter learns only that the
                        // submission failed and must choose its own message.
                        presenter.putQuestionnaireError();
                    }

                    @Override
                    protected void onSuccess(ResponseBody t) {
                        presenter.putQuestionnaireSuccess();
                    }
                });
    }
}
