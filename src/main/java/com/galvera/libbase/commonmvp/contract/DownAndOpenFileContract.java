/*
 * Declares the MVP contract for downloading a file from a URL to a local path and opening it with
 * an installed app. The Presenter exposes downLoadFile and openFile. The Model calls back into the
 * concrete DownAndOpenFilePresenter, and in DownAndOpenFileModel a finished download leads
 * straight into openFile. The View only hears that opening succeeded.
 */
package com.galvera.libbase.commonmvp.contract;

import android.content.Context;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libbase.commonmvp.presenter.DownAndOpenFilePresenter;

public interface DownAndOpenFileContract {
    interface View extends IBaseView {

        /**
         * 使用系统软件打开文件
         */
        void openFileSuccess();


    }

    interface Presenter extends IBasePresenter {
        /**
         * 下载文件
         *
         * @param url
         */
        void downLoadFile(String url, String path);

        /**
         * 文件下载成功
         *
         * @param url
         */
        void downLoadFileSuccess(String url, String filePath);


        /**
         * 使用系统软件打开文件
         */
        void openFile(String url, String filePath);

        /**
         * 使用系统软件打开文件成功
         */
        void openFileSuccess();


    }

    /**
     * In DownAndOpenFileModel the type argument of openFile is used as the local file path. It is
     * checked for existence and then opened; if the file is missing, it is passed to downLoadFile
     * as the save path.
     */
    interface Model {
        /**
         * 下载文件
         *
         * @param url       文件url
         * @param path      文件保存路径
         * @param presenter 调用presenter中的方法实现数据回调
         */
        void downLoadFile(String url, String path, DownAndOpenFilePresenter presenter);


        /**
         * 使用系统软件打开文件
         *
         * @param baseActivity
         * @param type
         */
        void openFile(Context baseActivity, String url, String type, DownAndOpenFilePresenter presenter);
    }

}
