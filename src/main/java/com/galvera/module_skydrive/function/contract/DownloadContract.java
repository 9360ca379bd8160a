/*
 * Pairs a view that receives the list of stored download task records with a presenter that adds
 * nothing to the base presenter.
 */
package com.galvera.module_skydrive.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libdb.dto.FileDownloadTaskEntity;

import java.util.ArrayList;

public interface DownloadContract {
    interface DownloadView extends IBaseView{

        void showDownloadTasks(ArrayList<FileDownloadTaskEntity> downloadTasks);
    }

    interface DownloadPresenter extends IBasePresenter{

    }
}
