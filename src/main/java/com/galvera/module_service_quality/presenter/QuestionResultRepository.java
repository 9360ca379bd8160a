/*
 * Sends a filled-in questionnaire result to the remote service and tells the
 * QuestionNaireResultPresenter held in view when the call has ended. The request uses the shared
 * client chain with the service cookie headers and answers asynchronously through an observer, so
 * submitResult returns before either view call runs.
 */
package com.galvera.module_service_quality.presenter;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.QuestionNaireResultDto;
import com.galvera.module_service_quality.contract.QuestionnaireResultContract;
import com.galvera.module_service_quality.presenter2.QuestionNaireResultPresenter;

import okhttp3.ResponseBody;

public class QuestionResultRepository implements QuestionnaireResultContract.Presenter {
    private QuestionNaireResultPresenter view;

    public QuestionResultRepository(QuestionNaireResultPresenter view) {
        this.view = view;
    }

    @Override
    public void submitResult(QuestionNaireResultDto resultDto) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .submitQuestionNaire(resultDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object dto) {
                        // The body is cast but never read, so a successful response is signalled
                        // to the view regardless of its content.
                        onResponse((ResponseBody) dto);
                    }

                    @Override
                    protected void onError(String message) {
                        view.hideLoading();
                    }

                    protected void onResponse(ResponseBody body) {
                        view.showLoading();
                    }
                });
    }
}
