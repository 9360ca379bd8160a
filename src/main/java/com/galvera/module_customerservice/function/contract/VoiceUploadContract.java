/*
 * Declares the view and presenter for uploading a recording. voiceUpload starts it, and the
 * model's success reaches voiceUploadSuccess with the raw BaseResult.
 */
package com.galvera.module_customerservice.function.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;

public interface VoiceUploadContract {
    interface View extends IBaseView {
        void voiceUploadSuccess(BaseResult result);
    }

    interface Presenter extends IBasePresenter {
        void voiceUpload(String filePath);

        void voiceUploadSuccess(BaseResult result);
    }
}
