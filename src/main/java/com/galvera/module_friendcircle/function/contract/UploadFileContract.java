/*
 * Uploading one File with an OkHttp MediaType. The model reports either an UploadFileResultDto or
 * a failure message to the presenter, which has matching methods for the View.
 */
package com.galvera.module_friendcircle.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_friendcircle.function.bean.dto.UploadFileResultDto;
import com.galvera.module_friendcircle.function.presenter.UploadFilePresenter;

import java.io.File;

import okhttp3.MediaType;

public interface UploadFileContract {


    interface View extends IBaseView {

        void uploadSuccess(UploadFileResultDto uploadFileResultDto);//上传文件成功

        /**
         * A failure arrives as a plain message string with no error code.
         */
        void uploadFail(String msg);

    }

    interface Presenter extends IBasePresenter {

        void uploadFile(File file, MediaType mediaType);

        void uploadSuccess(UploadFileResultDto uploadFileResultDto);

        void uploadFail(String msg);

    }

    interface Model {

        void uploadFile(File file, MediaType mediaType, UploadFilePresenter uploadFilePresenter);

    }
}
