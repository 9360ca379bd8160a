/*
 * Fetches version information for one app, identified by package name and terminal, through
 * AppVersionInfoModel. The model reports back to this presenter with an AppStoreInfoDto or an
 * error message, and each is handed to the view unchanged.
 */
package com.galvera.module_airportservice.presenter;

import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.module_airportservice.contract.AppVersionInfoContract;
import com.galvera.module_airportservice.model.AppVersionInfoModel;

public class AppVersionInfoPresenter implements AppVersionInfoContract.Presenter{

    private AppVersionInfoContract.View view;
    private AppVersionInfoModel model;

    public AppVersionInfoPresenter(AppVersionInfoContract.View view) {
        this.view = view;
        model = new AppVersionInfoModel();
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
    public void getVersionInfo(String packageName, String terminal) {
        // The two strings go to the model in the order received. Swapping packageName and terminal
        // here would query the wrong app without any error at this layer.
        model.getVersionInfo(packageName, terminal,this);
    }

    @Override
    public void getVersionInfoSuccess(AppStoreInfoDto infoDto) {
        view.getVersionInfoSuccess(infoDto);
    }
}
