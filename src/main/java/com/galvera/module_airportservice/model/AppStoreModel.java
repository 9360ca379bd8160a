/*
 * Serves two different app store views from two sources. loadAppStoreList reads every stored
 * AppStoreInfoDto from the local database and hands the list to d.AppStorePresenter. loadData runs
 * a paged search by name on the server and reports to the presenter-package AppStorePresenter,
 * which is a different class with the same simple name.
 */
package com.galvera.module_airportservice.model;

import android.content.Context;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;

import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.libdb.utils.DBAppStoreInfoManager;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_airportservice.api.AirportServiceApi;
import com.galvera.module_airportservice.bean.AppBean;
import com.galvera.module_airportservice.d.AppStorePresenter;

import java.util.List;

public class AppStoreModel {
    /**
     * Runs synchronously on the caller's thread. Whatever loadAll returns, including an empty
     * list, goes straight to showAppStores without any filtering.
     */
    public void loadAppStoreList(Context context, final AppStorePresenter basePresenter) {
        DBAppStoreInfoManager appStoreInfoManager = DBAppStoreInfoManager.getInstance(context);
        List<AppStoreInfoDto> appStoreInfoDtoList = appStoreInfoManager.loadAll();
        basePresenter.showAppStores(appStoreInfoDtoList);
    }

    /**
     * 应用商店按名称分页查询，结果交给 presenter 包的 AppStorePresenter
     */
    public void loadData(String appName, int page, int pageSize, final com.galvera.module_airportservice.presenter.AppStorePresenter presenter) {
        // Uses a different fixed base URL and the AirportServiceApi interface, unlike the other
        // loads here. The observer is typed as AppBean, so no cast is needed.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("http://service.example:5555/application-service/")
                .createSApi(AirportServiceApi.class).getAppStoreList(appName, page, pageSize)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<AppBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(AppBean appBean) {
                        presenter.loadDataSucces(appBean);
                    }
                });
    }
}
