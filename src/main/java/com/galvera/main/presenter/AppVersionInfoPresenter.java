/*
 * Passes a package and platform to AppVersionInfoModel and relays the outcome to the view: a
 * version DTO to getVersionInfoSuccess, a message to loadFail. detachView does nothing and
 * isViewAttach returns false in every case.
 */
package com.galvera.main.presenter;

import com.galvera.main.bean.dto.AppInfoDto;
import com.galvera.main.contract.AppVersionInfoContract;
import com.galvera.main.model.AppVersionInfoModel;

public class AppVersionInfoPresenter implements AppVersionInfoContract.Presenter {

    private AppVersionInfoContract.View view;
    private AppVersionInfoModel model;

    public AppVersionInfoPresenter(AppVersionInfoContract.View view) {
        this.view = view;
        // Each presenter creates its own model.
        model = new AppVersionInfoModel();
    }

    @Override
    public void getVersionInfo(String packages, String plat) {
        // Passes itself so the model can answer through getVersionInfoSuccess or loadFail.
        model.getVersionInfo(packages, plat, this);
    }

    @Override
    public void getVersionInfoSuccess(AppInfoDto result) {
        view.getVersionInfoSuccess(result);
    }

    @Override
    public void loadFail(String message) {
        view.loadFail(message);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}
