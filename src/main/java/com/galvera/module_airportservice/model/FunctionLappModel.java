/*
 * Fetches the LApp list for a user and app type from the application service, marked with the
 * Android platform, and hands the response to the presenter.
 * AirportServiceModel.getFunctionFromNet hits the same endpoint, but this model neither filters by
 * the enable flag nor writes anything to the database.
 */
package com.galvera.module_airportservice.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_airportservice.api.AirportServiceApi;
import com.galvera.module_airportservice.contract.FunctionLappContract;
import com.galvera.module_airportservice.presenter.FunctionLappPresenter;

import java.util.ArrayList;

public class FunctionLappModel implements FunctionLappContract.Model {
    @Override
    public void loadData(String userName, String lappType, FunctionLappPresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/application-service/")
                .createSApi(AirportServiceApi.class)
                .getLAppList(userName, lappType, "Android")
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<FunctionLAppEntity>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ArrayList<FunctionLAppEntity> list) {
                        // The list is forwarded as received, so it may include disabled entries.
                        presenter.loadDataSuccess(list);
                    }
                });
    }
}
