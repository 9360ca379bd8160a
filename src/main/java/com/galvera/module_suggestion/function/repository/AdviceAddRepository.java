/*
 * Submits a new complaint or suggestion and reports the outcome to the add presenter. The API is
 * built on the shared RxHttp instance with the travel service base URL, and the call runs through
 * the library's scheduler switch. The observer sends the returned AdviceDto to onAdviceAdded, or
 * the error message to loadFail.
 */
package com.galvera.module_suggestion.function.repository;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_suggestion.function.api.AdviceApi;
import com.galvera.module_suggestion.function.bean.dto.AdviceDto;
import com.galvera.module_suggestion.function.presenter.AddAdvicePresenterImpl;

public class AdviceAddRepository {
    public void addAdvice(String adviceContent, String adviceType, long advicerId, String advicerName,
                          String advicerPhone, String advicerType, boolean needReply, AddAdvicePresenterImpl presenter){
        // adviceSource is not a parameter: every record added here is sent with the fixed source
        // value "ANAPP", and the caller supplies the remaining fields.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://backend.example/api/travel-service/")
                .createSApi(AdviceApi.class)
                .addAdvice(adviceContent,"ANAPP",adviceType,advicerId,advicerName,advicerPhone,advicerType,needReply)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<AdviceDto>(true) {
                    @Override
                    protected void onSuccess(AdviceDto o) {
                        onAddReceived(o);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    protected void onAddReceived(AdviceDto o){
                        presenter.onAdviceAdded(o);
                    }
                });
    }
}
