/*
 * Download contract whose View and Presenter add nothing to their base interfaces; only the
 * model's download is declared, taking a file name and the concrete presenter class.
 */
package com.galvera.module_skydrive.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_skydrive.function.presenter.FileDownLoadPresenter;

public interface FileDownLoadContract {
    interface View extends IBaseView {
    }

    interface Model {
        /**
         * 下载文件
         *
         * @param fileName
         * @param presenter
         */
        void downLoadFile(String fileName, FileDownLoadPresenter presenter);
    }

    interface Presenter extends IBasePresenter {
    }

}
