/*
 * Sends one settle request for a lost item and reports the outcome to a DisposePresenterImpl. A
 * success reply is cast to BaseResult and passed to showResult, and a failure's error text goes to
 * loadFail.
 */
package com.galvera.module_lost.employee.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_lost.employee.presenter.DisposePresenterImpl;
import com.galvera.module_lost.function.api.LostApi;

public class DisposeModel {

    /**
     * The request is asynchronous: this method returns at once and the presenter hears back later.
     * Note the order: uId is the first parameter here, but settleLostItem receives id first and
     * uId second.
     */
    public void loadDetail(long uId, long id, DisposePresenterImpl presenter) {
        String url = "https://service.example/api/travel-service/";
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl(url).createSApi(LostApi.class)
                .settleLostItem(id,uId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The reply is assumed to be a BaseResult; a body of any other type throws
                        // ClassCastException at this cast instead of reaching the presenter.
                        handleResult((BaseResult)data);
                    }
                    @Override
                    protected void onError(String errorInfo) {
                        presenter.loadFail(errorInfo);
                    }
                    protected void handleResult(BaseResult data){
                        presenter.showResult(data);
                    };
                });
    }
}
