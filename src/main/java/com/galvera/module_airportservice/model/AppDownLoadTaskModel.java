/*
 * Loads the app store records returned by the database manager's queryList and passes them
 * straight to the presenter, synchronously on the calling thread.
 */
package com.galvera.module_airportservice.model;

import android.content.Context;

import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.libdb.utils.DBAppStoreInfoManager;
import com.galvera.module_airportservice.contract.AppDownLoadTaskContract;
import com.galvera.module_airportservice.presenter.AppDownLoadTaskPresenter;

import java.util.List;

public class AppDownLoadTaskModel implements AppDownLoadTaskContract.Model {
    @Override
    public void getListFromDb(Context context, AppDownLoadTaskPresenter presenter) {
        DBAppStoreInfoManager helper = DBAppStoreInfoManager.getInstance(context);
        List<AppStoreInfoDto> list = helper.queryList();
        // There is no error path; whatever queryList returns is forwarded unchanged.
        presenter.getListFromDbSuccess(list);
        return;
    }
}
