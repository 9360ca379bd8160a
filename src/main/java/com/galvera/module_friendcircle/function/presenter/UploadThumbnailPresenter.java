/*
 * Uploads a thumbnail file and relays the outcome. uploadThumbnailFile hands the file and its
 * media type to a model created in the constructor. That model answers through
 * uploadThumbnailSuccess with the result DTO or through uploadThumbnailFail with the error text,
 * and both are passed to the view. The upload model never calls loadFail; that method only
 * forwards a message it is given.
 */
package com.galvera.module_friendcircle.function.presenter;

import com.galvera.module_friendcircle.function.bean.dto.UploadFileResultDto;
import com.galvera.module_friendcircle.function.contract.UploadThumbnailContract;
import com.galvera.module_friendcircle.function.model.UploadThumbnailModel;

import java.io.File;

import okhttp3.MediaType;

/**
 * @describe 上传视频缩略图Presenter
 */
public class UploadThumbnailPresenter implements UploadThumbnailContract.Presenter {
    private UploadThumbnailContract.View view;
    private UploadThumbnailModel model;

    public UploadThumbnailPresenter(UploadThumbnailContract.View view){
        this.view = view;
        this.model = new UploadThumbnailModel();
    }
    @Override
    public void uploadThumbnailFile(File file, MediaType mediaType) {
        // The presenter itself is the callback target, so the upload result returns here before
        // reaching the view.
        model.uploadThumbnailFile(file,mediaType,UploadThumbnailPresenter.this);
    }

    @Override
    public void uploadThumbnailFail(String errorMsg) {
        view.uploadThumbnailFail(errorMsg);
    }

    @Override
    public void uploadThumbnailSuccess(UploadFileResultDto uploadFileResultDto) {
        view.uploadThumbnailSuccess(uploadFileResultDto);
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
