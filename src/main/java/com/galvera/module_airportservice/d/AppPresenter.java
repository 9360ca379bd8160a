/*
 * Bridges an app-detail screen and AppDetailModel. loadApp hands the id, platform and version to
 * the model, and showApp and loadFail pass results straight to the view. The presenter keeps no
 * state beyond the view it is given and a model it creates itself.
 */
package com.galvera.module_airportservice.d;

import com.galvera.module_airportservice.bean.AppBean;
import com.galvera.module_airportservice.contract.AppDetailContract;
import com.galvera.module_airportservice.model.AppDetailModel;

public class AppPresenter implements AppDetailContract.Presenter {

    private AppDetailContract.View2 view;
    private AppDetailModel model;

    public AppPresenter(AppDetailContract.View2 view){
        this.view = view;
        this.model = new AppDetailModel();
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }

    /**
     * 根据应用id,平台版本软件app版本加载应用
     * @param operateType 应用id
     * @param platformType 平台版本
     */
    public void loadApp(String operateType, int platformType, int appVersion) {
        // All three arguments go to the model unchanged, and the presenter itself is passed last.
        // Only showApp and loadFail reach the view.
        model.loadAppDetail(operateType,platformType,appVersion,this);
    }

    /**
     * 显示应用
     * @param appBean
     */
    public void showApp(AppBean appBean) {
        view.showAppDetail(appBean);
    }

    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }
}
