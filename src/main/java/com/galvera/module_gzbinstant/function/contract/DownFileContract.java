/*
 * Groups the view, presenter and model roles for downloading a file to a local path.
 */
package com.galvera.module_gzbinstant.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_gzbinstant.function.presenter.DownFilePresenter;

public interface DownFileContract {
    interface View extends IBaseView {
        //下载文件成功
        void downLoadFileSuccess(String file, String filepath);
    }

    interface Presenter extends IBasePresenter {
        //下载文件成功的回调
        void downLoadFileSuccess(String file, String filepath);
        //下载文件
        void downLoadFile(String file, String filepath);
    }

    /**
     * The success callbacks on the presenter and View take the same two strings, file and
     * filepath, as the download request itself.
     */
    interface Model {
        //下载文件
        void downLoadFile(String file, String filepath, DownFilePresenter downFilePresenter);
    }
}
