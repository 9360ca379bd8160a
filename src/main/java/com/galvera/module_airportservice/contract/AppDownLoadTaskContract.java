/*
 * Model, view and presenter interfaces for loading stored AppStoreInfoDto records from a database.
 * The request needs an Android Context, which the model receives together with the concrete
 * AppDownLoadTaskPresenter. The Success methods on Presenter and View both pass the resulting List
 * on unchanged.
 */
package com.galvera.module_airportservice.contract;

import android.content.Context;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.module_airportservice.presenter.AppDownLoadTaskPresenter;

import java.util.List;

public interface AppDownLoadTaskContract {
    interface Model{
        void getListFromDb(Context context,AppDownLoadTaskPresenter presenter);
    }
    interface View extends IBaseView{
        void getListFromDbSuccess(List<AppStoreInfoDto> appStoreInfoDtos);
    }
    interface Presenter extends IBasePresenter{
        void getListFromDb(Context context);
        void getListFromDbSuccess(List<AppStoreInfoDto> appStoreInfoDtos);
    }
}
