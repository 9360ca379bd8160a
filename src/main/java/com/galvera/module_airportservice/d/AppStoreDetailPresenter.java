/*
 * Loads one app-store entry's details by operate type and version through AppStoreInfoModel. It
 * forwards the resulting AppStoreInfoDto, or an error message, to the view. Unlike AppPresenter,
 * the version travels here as a String and there is no platform argument.
 */
package com.galvera.module_airportservice.d;

import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.module_airportservice.contract.AppStoreInfoContract;
import com.galvera.module_airportservice.model.AppStoreInfoModel;

/**
 * 应用详情presenter
 */
public class AppStoreDetailPresenter implements AppStoreInfoContract.Presenter {

    private AppStoreInfoContract.View2 view;
    private AppStoreInfoModel model;

    public AppStoreDetailPresenter(AppStoreInfoContract.View2 view){
        this.view = view;
        this.model = new AppStoreInfoModel();
    }

    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    /**
     * 加载应用详情
     * @param operateType 应用id
     * @param appVersion 应用版本号
     */
    public void loadAppStoreDetail(String operateType,String appVersion){
        // Nothing is returned. The view only hears of the outcome through showAppStoreDetail or
        // loadFail.
        model.loadAppStoreInfo(operateType,appVersion,this);
    }

    /**
     * 显示应用详情
     * @param appStoreInfoDto
     */
    public void showAppStoreDetail(AppStoreInfoDto appStoreInfoDto) {
        view.showAppStoreInfo(appStoreInfoDto);
    }

    @Override
    public void detachView() {

    }
}
