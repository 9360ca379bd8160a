/*
 * MVP pair for one store entry: View2 displays a single AppStoreInfoDto, and Presenter only
 * inherits IBasePresenter.
 */
package com.galvera.module_airportservice.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libdb.dto.AppStoreInfoDto;

public interface AppStoreInfoContract {
    interface View2 extends IBaseView {
        void showAppStoreInfo(AppStoreInfoDto appStoreInfoDto);
    }

    interface Presenter extends IBasePresenter {
    }
}
