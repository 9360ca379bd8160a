/*
 * Fetches app version information for a package code and a platform code. getAppVersionInfo
 * forwards both codes and this presenter to the model. Two separate success paths reach the view,
 * one carrying an AppInfoDto and one carrying a plain string through getIsUpdateInfoSuccess,
 * alongside loadFail for errors.
 */
package com.galvera.main.presenter;

import com.galvera.main.bean.dto.AppInfoDto;
import com.galvera.main.contract.UpdateAppContract;
import com.galvera.main.model.UpdateAppModel;

public class UpdateAppPresenter implements UpdateAppContract.Presenter {

    private UpdateAppContract.View view;
    private UpdateAppModel model;

    public UpdateAppPresenter(UpdateAppContract.View view) {
        this.view = view;
        model = new UpdateAppModel();
    }



    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void loadFail(String message) {
        view.loadFail(message);
    }


    @Override
    public void getAppVersionInfo(String packageCode, String platFormCode) {
        model.getAppVersionInfo(packageCode,platFormCode,this);
    }

    @Override
    public void getAppVersionInfoSuccess(AppInfoDto appInfoDto) {
        view.getAppVersionInfoSuccess(appInfoDto);
    }


    @Override
    public void getIsUpdateInfoSuccess(String data) {
        view.getIsUpdateInfoSuccess(data);
    }
}
