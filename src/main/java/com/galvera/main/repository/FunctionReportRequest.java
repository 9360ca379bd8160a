/*
 * Uploads a list of FunctionReportEntity records to the statistics-service gateway and passes the
 * raw ResponseBody to a FunctionReportPresenter. It uses the library's CommonObserver rather than
 * RxCommonObserver. Both error hooks are empty, so a failed upload produces no callback at all.
 */
package com.galvera.main.repository;

import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.galvera.libdb.dto.FunctionReportEntity;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApiService;
import com.galvera.main.presenter.FunctionReportPresenter;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public class FunctionReportRequest {

    public void uploadFunctionReport(ArrayList<FunctionReportEntity> list,FunctionReportPresenter presenter){
        // The list is sent as given, with no size check, so an empty list still makes a request.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/statistics-service/")
                .createSApi(MainApiService.class)
                .reportFunctionUsage(list)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleBody((ResponseBody) data);
                    }

                    protected void handleBody(ResponseBody body) {
                        presenter.deliverBody(body);
                    }

                    // Neither doOnError nor onError notifies the presenter, so the caller cannot
                    // tell a failed upload from one that is still pending.
                    @Override
                    public void doOnError(String msg) {
                        // 上报失败时不处理
                    }

                    @Override
                    protected void onError(String msg) {
                        // 上报失败时不处理
                    }
                });
    }
}
