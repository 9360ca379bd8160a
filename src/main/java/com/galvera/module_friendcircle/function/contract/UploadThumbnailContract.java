/*
 * Uploads a thumbnail File with an OkHttp MediaType. It is shaped like the general upload contract
 * but uses thumbnail-named methods and the concrete UploadThumbnailPresenter. Success reuses
 * UploadFileResultDto, and failure carries a message string.
 */
package com.galvera.module_friendcircle.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_friendcircle.function.bean.dto.UploadFileResultDto;
import com.galvera.module_friendcircle.function.presenter.UploadThumbnailPresenter;

import java.io.File;

import okhttp3.MediaType;

/**
 *说明:      上传缩略图
 *内部用
 */
public interface UploadThumbnailContract {


    interface View extends IBaseView {

        void uploadThumbnailSuccess(UploadFileResultDto uploadFileResultDto);//上传文件成功

        /**
         * The distinct method names let one class implement both upload views and still tell
         * thumbnail results from file results.
         */
        void uploadThumbnailFail(String msg);

    }

    interface Presenter extends IBasePresenter {

        void uploadThumbnailFile(File file, MediaType mediaType);

        void uploadThumbnailSuccess(UploadFileResultDto uploadFileResultDto);

        void uploadThumbnailFail(String msg);

    }

    interface Model {

        void uploadThumbnailFile(File file, MediaType mediaType, UploadThumbnailPresenter uploadThumbnailPresenter);

    }
}
