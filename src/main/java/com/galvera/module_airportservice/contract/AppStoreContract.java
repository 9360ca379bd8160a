/*
 * MVP contract for the app store: View2 shows locally stored AppStoreInfoDto records, View takes
 * one AppBean search page, and Presenter only inherits IBasePresenter.
 */
package com.galvera.module_airportservice.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.module_airportservice.bean.AppBean;

import java.util.List;

public interface AppStoreContract {
    interface View2 extends IBaseView {
        void showAppStoreList(List<AppStoreInfoDto> appStoreList);
    }
    interface View extends IBaseView {
        /**
         * AppStoreModel.loadData passes its AppBean through a presenter method of this same name.
         */
        void loadDataSucces(AppBean appBean);
    }
    interface Presenter extends IBasePresenter {
    }
}
