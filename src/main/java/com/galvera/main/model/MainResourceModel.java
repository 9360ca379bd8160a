/*
 * Loads the resources assigned to a user from the user service as a list of UserResourceDto. The
 * list goes to getResourceSuccess and the error message to getResourceFail. These result methods
 * are specific to this model, unlike the shared loadFail used elsewhere.
 */
package com.galvera.main.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApi;
import com.galvera.main.bean.dto.UserResourceDto;
import com.galvera.main.contract.MainResourceContract;
import com.galvera.main.presenter.MainResourcePresenter;

import java.util.ArrayList;

public class MainResourceModel implements MainResourceContract.Model {
    @Override
    public void getResource(String userId, MainResourcePresenter mainResourcePresenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/user-service/")
                .createSApi(MainApi.class)
                .getUserRecource(userId)
                .compose(Transformer.<ArrayList<UserResourceDto>>switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<UserResourceDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        mainResourcePresenter.getResourceFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ArrayList<UserResourceDto> body) {
                        // The list is forwarded without checks, so an empty or null list reaches
                        // the presenter as is.
                        mainResourcePresenter.getResourceSuccess(body);
                    }
                });
    }
}
