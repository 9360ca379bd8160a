/*
 * Sends a new complaint or suggestion to the travel service and reports the returned AdviceDto
 * through presenter.addSuccess. Failures go to presenter.loadFail with the error message.
 */
package com.galvera.module_suggestion.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_suggestion.function.api.SuggestionApi;
import com.galvera.module_suggestion.function.bean.dto.AdviceDto;
import com.galvera.module_suggestion.function.contract.SuggestAddContract;
import com.galvera.module_suggestion.function.presenter.SuggestAddPresenter;

public class SuggestAddModel implements SuggestAddContract.Model{

    @Override
    public void addSuggest(String adviceContent, String adviceType, long advicerId, String advicerName,
                           String advicerPhone, String advicerType, boolean needReply, SuggestAddPresenter presenter) {

        // The source argument is fixed to "ANAPP" rather than taken from the caller, and the
        // request goes through the shared scheduler transformer before subscribing.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://apses.airport.example:5555/travel-service/")
                .createSApi(SuggestionApi.class)
                .addAdvice(adviceContent,"ANAPP",adviceType,advicerId,advicerName,advicerPhone,advicerType,needReply)
                .compose(Transformer.<AdviceDto>switchSchedulers())
                .subscribe(new RxCommonObserver<AdviceDto>(true) {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(AdviceDto data) {
                        presenter.addSuccess(data);
                    }
                });
    }
}
