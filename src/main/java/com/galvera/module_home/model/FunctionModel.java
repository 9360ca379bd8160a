/*
 * Fetches the function app list for a user and app type from the application service and reports
 * the result to the presenter: loadFail with an error message on failure, getFunctionSuccess with
 * the list on success.
 */
package com.galvera.module_home.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_home.api.HomeApi;
import com.galvera.module_home.contract.FunctionContract;
import com.galvera.module_home.presenter.FunctionPresenter;

import java.util.ArrayList;

public class FunctionModel implements FunctionContract.Model {

    @Override
    public void getFunction(String username, String lappType, final FunctionPresenter presenter) {
        // Uses the shared RxHttp client with its base URL set for this call and termType fixed to
        // "Android"; compose applies the library's switchSchedulers transformer before
        // subscribing.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("http://api.host.example:5555/application-service/").createSApi(HomeApi.class).getAppList(username, lappType, "Android")
                .compose(Transformer.<ArrayList<FunctionLAppEntity>>switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<FunctionLAppEntity>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ArrayList<FunctionLAppEntity> bean) {
                        presenter.getFunctionSuccess(bean);
                    }
                });
    }
}
