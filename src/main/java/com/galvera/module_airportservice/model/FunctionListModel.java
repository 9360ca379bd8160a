/*
 * Loads the function list for a given webCore and termTypes and passes it to a FunctionPresenter.
 * The request goes through the shared RxHttp instance and AirportApi with the library's scheduler
 * transformer. Success forwards the list through showFunctions, and failure forwards the message
 * through loadFail.
 */
package com.galvera.module_airportservice.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_airportservice.api.AirportApi;
import com.galvera.module_airportservice.bean.FunctionBean;
import com.galvera.module_airportservice.d.FunctionPresenter;

import java.util.ArrayList;

public class FunctionListModel {
    /**
     * The third argument to getFunctions is always the fixed string "Android"; only webCore and
     * termTypes come from the caller.
     */
    public void loadFunctionList(String webCore, String termTypes, final FunctionPresenter basePresenter) {
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://api.service.example/api/application-service/")
                .createSApi(AirportApi.class).getFunctions(webCore, termTypes, "Android")
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        // An unchecked generic cast: only the ArrayList itself is checked, so an
                        // element of the wrong type fails later, when it is read as a
                        // FunctionBean.
                        ArrayList<FunctionBean> functionLAppEntities = (ArrayList<FunctionBean>) response;
                        handleList(functionLAppEntities);
                    }

                    @Override
                    protected void onError(String errMsg) {
                        basePresenter.loadFail(errMsg);
                    }

                    protected void handleList(ArrayList<FunctionBean> functionLAppEntities) {
                        basePresenter.showFunctions(functionLAppEntities);
                    }
                });
    }
}
