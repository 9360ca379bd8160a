/*
 * Starts a file upload and relays its result. The file and media type go to a model created in the
 * constructor. That model calls back uploadSuccess with the result DTO or uploadFail with an error
 * message, and each is forwarded to the view. loadFail also forwards to the view, but the upload
 * model reports its errors through uploadFail.
 */
package com.galvera.module_friendcircle.function.presenter;

import com.galvera.module_friendcircle.function.bean.dto.UploadFileResultDto;
import com.galvera.module_friendcircle.function.contract.UploadFileContract;
import com.galvera.module_friendcircle.function.model.UploadFileModel;

import java.io.File;

import okhttp3.MediaType;

/**
 * @describe 文件上传Presenter
 */
public class UploadFilePresenter implements UploadFileContract.Presenter {
    private UploadFileContract.View view;
    private UploadFileModel model;

    public UploadFilePresenter(UploadFileContract.View view){
        this.view = view;
        this.model = new UploadFileModel();
    }
    @Override
    public void uploadFile(File file, MediaType mediaType) {
        // Passing itself makes this presenter the only receiver of the upload's outcome.
        model.uploadFile(file,mediaType,UploadFilePresenter.this);
    }

    @Override
    public void uploadFail(String errorMsg) {
        view.uploadFail(errorMsg);
    }

    @Override
    public void uploadSuccess(UploadFileResultDto uploadFileResultDto) {
        view.uploadSuccess(uploadFileResultDto);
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
