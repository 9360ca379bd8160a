/*
 * Uploads a crash record to the application service via putCrashLog. On success it calls the
 * presenter's UploadCrashInfoSuccess; errors are not passed on, so the presenter hears only of
 * success.
 */
package com.galvera.main.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.crashinfo.CrashInfoDto;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.main.api.MainApi;
import com.galvera.main.contract.UploadCrashInfoContract;
import com.galvera.main.presenter.UploadCrashInfoPresenter;

public class UploadCrashInfoModel implements UploadCrashInfoContract.Model {
    @Override
    public void UploadCrashInfo(CrashInfoDto crashInfoDto, UploadCrashInfoPresenter uploadCrashInfoPresenter) {
        // Asynchronous: the method returns before the upload finishes.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/application-service/")
                .createSApi(MainApi.class)
                .putCrashLog(crashInfoDto)
                .compose(Transformer.<BaseResult>switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(BaseResult body) {
                        uploadCrashInfoPresenter.UploadCrashInfoSuccess();
                    }
                });
    }
}
