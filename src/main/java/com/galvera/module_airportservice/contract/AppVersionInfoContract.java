/*
 * Model, view and presenter interfaces for looking up one app's version record by package name and
 * platform. The Success methods on Presenter and View each take a single AppStoreInfoDto. The
 * model is bound to the concrete AppVersionInfoPresenter.
 */
package com.galvera.module_airportservice.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.module_airportservice.presenter.AppVersionInfoPresenter;

public interface AppVersionInfoContract {
    interface Model{
        void getVersionInfo(String packageName,String platform,AppVersionInfoPresenter presenter);
    }
    interface View extends IBaseView{
        void getVersionInfoSuccess(AppStoreInfoDto entity);
    }
    interface Presenter extends IBasePresenter{
        void getVersionInfo(String packageName,String platform);
        void getVersionInfoSuccess(AppStoreInfoDto entity);
    }
}
