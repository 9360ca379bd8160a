package com.galvera.module_airportservice.model;

import android.content.Context;

import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.libdb.utils.DBAppStoreInfoManager;
import com.galvera.module_airportservice.d.AppStorePresenter;

import java.util.List;

public class AppStoreModel {
    /**
     * Reads every stored app store entry from the local database and passes the list on unchanged.
     */
    public void loadAppStoreList(Context context, final AppStorePresenter basePresenter) {
        DBAppStoreInfoManager appStoreInfoManager = DBAppStoreInfoManager.getInstance(context);
        List<AppStoreInfoDto> appStoreInfoDtoList = appStoreInfoManager.loadAll();
        basePresenter.showAppStores(appStoreInfoDtoList);
    }
}
