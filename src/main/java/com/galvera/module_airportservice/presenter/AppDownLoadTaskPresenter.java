/*
 * Requests the list of AppStoreInfoDto records through AppDownLoadTaskModel for the download task
 * screen. getListFromDb passes the Context and this presenter to the model. The model answers
 * through getListFromDbSuccess or loadFail, and both relay to the view.
 */
package com.galvera.module_airportservice.presenter;

import android.content.Context;

import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.module_airportservice.contract.AppDownLoadTaskContract;
import com.galvera.module_airportservice.model.AppDownLoadTaskModel;

import java.util.List;

public class AppDownLoadTaskPresenter implements AppDownLoadTaskContract.Presenter{

    private AppDownLoadTaskContract.View view;
    private AppDownLoadTaskModel model;

    public AppDownLoadTaskPresenter(AppDownLoadTaskContract.View view) {
        this.view = view;
        model = new AppDownLoadTaskModel();
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void loadFail(String error) {
        view.loadFail(error);
    }

    @Override
    public void detachView() {

    }

    @Override
    public void getListFromDb(Context context) {
        // The Context is only forwarded on each call; this presenter keeps no copy of it.
        model.getListFromDb(context, this);
    }

    @Override
    public void getListFromDbSuccess(List<AppStoreInfoDto> dataList) {
        view.getListFromDbSuccess(dataList);
    }

}
