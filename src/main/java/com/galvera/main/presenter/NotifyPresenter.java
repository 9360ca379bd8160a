/*
 * Checks for a newer app version and routes the answer to a StringContract.View2. verifyCode asks
 * an UpdateAppModel for version info and passes an anonymous UpdateAppPresenter as the callback.
 * That subclass ignores getAppVersionInfoSuccess, forwards the getIsUpdateInfoSuccess data to
 * view.onError2, and sends failures to view.loadFail.
 */
package com.galvera.main.presenter;

import com.galvera.main.bean.dto.AppInfoDto;
import com.galvera.main.contract.StringContract;
import com.galvera.main.model.UpdateAppModel;

/**
 * 功    能：检查是否有新版本,结果 "Yes"/"No" 经 onError2 交给界面
 */
public class NotifyPresenter implements StringContract.Presenter {

    private StringContract.View2 view;
    private UpdateAppModel model;
    //UpdateAppModel 回调到 UpdateAppPresenter,这里把结果转给本界面
    private UpdateAppPresenter versionCallback = new UpdateAppPresenter(null) {
        @Override
        public void getAppVersionInfoSuccess(AppInfoDto appInfoDto) {
        }

        @Override
        public void getIsUpdateInfoSuccess(String data) {
            view.onError2(data);
        }

        @Override
        public void loadFail(String message) {
            view.loadFail(message);
        }
    };

    public NotifyPresenter(StringContract.View2 view) {
        this.view = view;
        this.model = new UpdateAppModel();
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    public void verifyCode(String packageName, String platform) {
        this.model.getAppVersionInfo(packageName, platform, versionCallback);
    }

    @Override
    public void loadFail(String msg) {
        this.view.loadFail(msg);
    }
}
