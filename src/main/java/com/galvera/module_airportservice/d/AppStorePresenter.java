/*
 * Fetches the app-store list through AppStoreModel and relays it to the view. loadAppStores starts
 * the request, and showAppStores and loadFail are the only methods that call the view. The model
 * is created in the constructor, so each presenter has its own.
 */
package com.galvera.module_airportservice.d;

import android.content.Context;

import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.module_airportservice.contract.AppStoreContract;
import com.galvera.module_airportservice.model.AppStoreModel;

import java.util.List;

/**
 * 应用商店presenter
 */

public class AppStorePresenter implements AppStoreContract.Presenter {

    private AppStoreModel model;
    private AppStoreContract.View2 view;

    public AppStorePresenter(AppStoreContract.View2 view){
        this.view = view;
        this.model = new AppStoreModel();
    }

    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }

    /**
     * 加载应用列表
     * @param context
     */
    public void loadAppStores(Context context) {
        // The presenter does not keep the Context. It is handed to the model on each call.
        model.loadAppStoreList(context,this);
    }

    public void showAppStores(List<AppStoreInfoDto> appStoreInfoDtos) {
        view.showAppStoreList(appStoreInfoDtos);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}
