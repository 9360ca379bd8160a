/*
 * Declares the MVP contract for uploading one local File with a given okhttp MediaType. The
 * Presenter starts uploadFile, and the Model sends it and calls the concrete UploadFilePresenter
 * back with an UploadFileResultDto or an error message. The View exposes the same two outcomes.
 */
package com.galvera.libbase.commonmvp.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libbase.commonmvp.bean.UploadFileResultDto;
import com.galvera.libbase.commonmvp.presenter.UploadFilePresenter;

import java.io.File;

import okhttp3.MediaType;

public interface UploadFileContract {
    interface View extends IBaseView {

        /**
         * 文件上传结果
         *
         * @param result
         */
        void uploadSuccess(UploadFileResultDto result);

        /**
         * 文件上传结果
         *
         * @param message
         */
        void uploadFail(String message);


    }

    interface Presenter extends IBasePresenter {
        /**
         * 上传文件
         */
        void uploadFile(File file, MediaType mediaType);

        /**
         * 文件上传成功
         *
         * @param message
         */
        void uploadSuccess(UploadFileResultDto message);


        /**
         * 文件上传失败
         *
         * @param message
         */
        void uploadFail(String message);


    }

    /**
     * In UploadFileModel the MediaType becomes the content type of the request body built from the
     * file.
     */
    interface Model {
        /**
         * 文件上传结果
         * UploadFilePresenter 调用presenter中的方法实现数据回调
         */
        void uploadFile(File file, MediaType mediaType, UploadFilePresenter presenter);
    }

}
