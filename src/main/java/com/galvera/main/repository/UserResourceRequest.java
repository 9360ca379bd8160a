/*
 * Fetches the resources of a user from user-service and hands the list to a ResourcePresenter,
 * sending error messages to deliverError instead.
 */
package com.galvera.main.repository;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApiService;
import com.galvera.main.bean.dto.UserResourceDto;
import com.galvera.main.presenter.ResourcePresenter;

import java.util.ArrayList;

public class UserResourceRequest {
    public void queryUserResources(String userId, ResourcePresenter presenter){
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/user-service/")
                .createSApi(MainApiService.class)
                .getUserResources(userId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The raw observer receives Object, so this cast to
                        // ArrayList<UserResourceDto> is unchecked. A list of another element type
                        // passes here and fails only where an element is used, while a non-list
                        // body throws ClassCastException at once.
                        handleResources((ArrayList<UserResourceDto>) data);
                    }

                    @Override
                    protected void onError(String msg) {
                        presenter.deliverError(msg);
                    }

                    protected void handleResources(ArrayList<UserResourceDto> resources) {
                        presenter.deliverResources(resources);
                    }
                });
    }
}
