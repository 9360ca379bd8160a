/*
 * Contract for listing stored download tasks: the Model's getDownLoadList is passed the concrete
 * FileDownLoadListPresenter, and getDownLoadListSuccess, declared on both Presenter and View with
 * the same signature, carries the FileDownloadTaskEntity list.
 */
package com.galvera.module_skydrive.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libdb.dto.FileDownloadTaskEntity;
import com.galvera.module_skydrive.function.presenter.FileDownLoadListPresenter;

import java.util.ArrayList;

public interface FileDownLoadListContract {
    interface View extends IBaseView {
        void getDownLoadListSuccess(ArrayList<FileDownloadTaskEntity> list);
    }

    interface Model {
        void getDownLoadList(FileDownLoadListPresenter presenter);
    }

    interface Presenter extends IBasePresenter {
        void getDownLoadList();

        void getDownLoadListSuccess(ArrayList<FileDownloadTaskEntity> list);
    }

}
