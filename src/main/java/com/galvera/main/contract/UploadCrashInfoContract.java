/*
 * Defines the MVP roles for uploading a crash report. Its interfaces extend no base interface, the
 * CrashInfoDto goes to the Model with the concrete UploadCrashInfoPresenter, and success carries
 * no data.
 */
package com.galvera.main.contract;

import com.galvera.libbase.base.crashinfo.CrashInfoDto;
import com.galvera.main.presenter.UploadCrashInfoPresenter;

public interface UploadCrashInfoContract {
    interface View{
        void UploadCrashInfoSuccess();
    }

    interface Presenter{
        void UploadCrashInfo(CrashInfoDto params);
        void UploadCrashInfoSuccess();

    }

    interface Model {
        void UploadCrashInfo(CrashInfoDto params, UploadCrashInfoPresenter devicePresenter);
    }
}
