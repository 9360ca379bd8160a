/*
 * Loads one page of app store results for an app name through AppStoreModel and relays the AppBean
 * result, or an error message, to the view.
 */
package com.galvera.module_airportservice.presenter;

import com.galvera.module_airportservice.bean.AppBean;
import com.galvera.module_airportservice.contract.AppStoreContract;
import com.galvera.module_airportservice.model.AppStoreModel;

public class AppStorePresenter implements AppStoreContract.Presenter{

    private AppStoreContract.View view;
    private AppStoreModel model;

    public AppStorePresenter(AppStoreContract.View view) {
        this.view = view;
        model = new AppStoreModel();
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

    /**
     * page and pageSize are passed through unchanged. This presenter keeps no paging state, so the
     * caller tracks which page comes next.
     */
    public void loadData(String appName, int page, int pageSize) {
        model.loadData(appName, page, pageSize, this);
    }

    /**
     * The spelling matches the view method it calls, so a rename must change both.
     */
    public void loadDataSucces(AppBean appBean) {
        view.loadDataSucces(appBean);
    }
}
