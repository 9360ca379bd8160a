/*
 * Defines the MVP roles for fetching app version info. The Presenter's getVersionInfo sends the
 * package and the platform to the Model together with the concrete AppVersionInfoPresenter, and
 * the AppInfoDto comes back through the success methods that Presenter and View both declare.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.main.bean.dto.AppInfoDto;
import com.galvera.main.presenter.AppVersionInfoPresenter;

public interface AppVersionInfoContract {
    interface View extends IBaseView {
        void getVersionInfoSuccess(AppInfoDto result);
    }

    interface Presenter extends IBasePresenter {
        void getVersionInfo(String packages, String plat);
        void getVersionInfoSuccess(AppInfoDto result);
    }

    interface Model {
        void getVersionInfo(String packages, String plat, AppVersionInfoPresenter appVersionInfoPresenter);
    }
}
