/*
 * Uploads a recorded voice file: voiceUpload passes the file path and this presenter to the model,
 * and the outcome comes back as either a BaseResult or an error message, each relayed directly to
 * the view.
 */
package com.galvera.module_customerservice.function.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.module_customerservice.function.contract.VoiceUploadContract;
import com.galvera.module_customerservice.function.model.VoiceUploadModel;

/**
 * <p>描述：语音上传</p>
 */
public class VoiceUploadPresenter implements VoiceUploadContract.Presenter {
    private VoiceUploadContract.View view;
    private VoiceUploadModel model;
    public VoiceUploadPresenter(VoiceUploadContract.View view) {
        this.view = view;
        model = new VoiceUploadModel();
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void voiceUpload(String filePath) {
        // The presenter does not check the path, so an empty or missing file is left to the model.
        model.voiceUpload(filePath, this);
    }

    @Override
    public void voiceUploadSuccess(BaseResult result) {
        view.voiceUploadSuccess(result);
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);

    }
}
