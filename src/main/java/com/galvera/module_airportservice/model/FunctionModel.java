/*
 * Requests the app list for a user and type from the getAppList endpoint, marked as Android, and
 * hands the FunctionBean list to the presenter; failures reach it as an error message. Unlike
 * FunctionLappModel, it uses getAppList and a different bean type.
 */
package com.galvera.module_airportservice.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_airportservice.api.AirportServiceApi;
import com.galvera.module_airportservice.bean.FunctionBean;
import com.galvera.module_airportservice.contract.FunctionContract;
import com.galvera.module_airportservice.presenter.FunctionPresenter;

import java.util.ArrayList;

public class FunctionModel implements FunctionContract.Model {
    @Override
    public void loadData(String userName, String lappType, FunctionPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/application-service/")
                .createSApi(AirportServiceApi.class)
                .getAppList(userName, lappType, "Android")
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<FunctionBean>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ArrayList<FunctionBean> list) {
                        // The list is passed on as received, with no filtering, sorting or storage
                        // here.
                        presenter.loadDataSuccess(list);
                    }
                });
    }
}
