/*
 * Relays a single file upload between a view and UploadFileModel. uploadFile gives the model the
 * File, its okhttp MediaType and this presenter. The model's outcome returns through
 * uploadSuccess, uploadFail or loadFail, and each is passed unchanged to the view.
 */
package com.galvera.libbase.commonmvp.presenter;

import com.galvera.libbase.commonmvp.bean.UploadFileResultDto;
import com.galvera.libbase.commonmvp.contract.UploadFileContract;
import com.galvera.libbase.commonmvp.model.UploadFileModel;

import java.io.File;

import okhttp3.MediaType;

public class UploadFilePresenter implements UploadFileContract.Presenter{
    private UploadFileContract.View view;
    private UploadFileModel model;


    public UploadFilePresenter(UploadFileContract.View view) {
        this.view = view;
        model = new UploadFileModel();
    }

    @Override
    public void uploadFile(File file, MediaType mediaType) {
        // The presenter inspects neither the file nor the media type; both go to the model as
        // given.
        model.uploadFile(file,mediaType,this);

    }

    @Override
    public void uploadFail(String errorMsg) {
        view.uploadFail(errorMsg);
    }

    @Override
    public void uploadSuccess(UploadFileResultDto uploadFileTokenDto) {
        view.uploadSuccess(uploadFileTokenDto);
    }

    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }
}
