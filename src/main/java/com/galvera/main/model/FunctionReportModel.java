/*
 * Uploads a batch of FunctionReportEntity records to the statistics service as one request. It
 * uses the library's plain CommonObserver instead of the project's RxCommonObserver. Only success
 * produces a presenter callback, carrying the raw ResponseBody.
 */
package com.galvera.main.model;

import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.galvera.libdb.dto.FunctionReportEntity;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApi;
import com.galvera.main.contract.FunctionReportContract;
import com.galvera.main.presenter.FunctionReportPresenter;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public class FunctionReportModel implements FunctionReportContract.Model {
    @Override
    public void addFunctionReport(ArrayList<FunctionReportEntity> list,FunctionReportPresenter functionReportPresenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/statistics-service/")
                .createSApi(MainApi.class)
                .addFunctionReport(list)
                .compose(Transformer.<ResponseBody>switchSchedulers())
                .subscribe(new CommonObserver<ResponseBody>() {
                    @Override
                    public void doOnError(String errorMsg) {

                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(ResponseBody body) {
                        // The unparsed ResponseBody is handed over as is. Reading or closing it is
                        // left to addFunctionReportSuccess.
                        functionReportPresenter.addFunctionReportSuccess(body);
                    }
                });
    }
}
