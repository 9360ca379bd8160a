/*
 * Defines the MVP roles for checking for an app update. The package and the platform go to the
 * Model with the concrete UpdateAppPresenter. The View has two callbacks: one receives the
 * AppInfoDto and the other receives an update decision as a String, and the Presenter declares
 * both as well.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.main.bean.dto.AppInfoDto;
import com.galvera.main.presenter.UpdateAppPresenter;

public interface UpdateAppContract {
    interface View extends IBaseView {
        void getAppVersionInfoSuccess(AppInfoDto result);

        void getIsUpdateInfoSuccess(String result);
    }

    interface Presenter extends IBasePresenter {
        void getAppVersionInfo(String packages, String plat);
        void getAppVersionInfoSuccess(AppInfoDto result);
        void getIsUpdateInfoSuccess(String result);
    }

    interface Model {
        void getAppVersionInfo(String packages, String plat, UpdateAppPresenter updateAppPresenter);
    }
}
