/*
 * Sends a crash record to the model. UploadCrashInfo passes the CrashInfoDto to the model with
 * this presenter. UploadCrashInfoSuccess tells the view once the model reports back, and it is the
 * only callback this presenter declares.
 */
package com.galvera.main.presenter;

import com.galvera.libbase.base.crashinfo.CrashInfoDto;
import com.galvera.main.contract.UploadCrashInfoContract;
import com.galvera.main.model.UploadCrashInfoModel;

public class UploadCrashInfoPresenter implements UploadCrashInfoContract.Presenter {

    private UploadCrashInfoModel model = new UploadCrashInfoModel();
    private UploadCrashInfoContract.View view;

    public UploadCrashInfoPresenter(UploadCrashInfoContract.View view) {
        this.view=view;
    }

    @Override
    public void UploadCrashInfo(CrashInfoDto crashInfoDto) {
        model.UploadCrashInfo(crashInfoDto,this);
    }

    @Override
    public void UploadCrashInfoSuccess() {
        view.UploadCrashInfoSuccess();
    }
}
