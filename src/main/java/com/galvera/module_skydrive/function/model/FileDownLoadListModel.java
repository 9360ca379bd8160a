/*
 * Loads the stored download-task records and passes them to the list presenter. The manager is
 * fetched with whichever activity ViewManager reports as current, and the whole query result goes
 * to presenter.getDownLoadListSuccess in one synchronous call.
 */
package com.galvera.module_skydrive.function.model;

import android.app.Activity;

import com.galvera.libbase.base.ViewManager;
import com.galvera.libdb.dto.FileDownloadTaskEntity;
import com.galvera.libdb.utils.FileDownloadTaskManager;
import com.galvera.module_skydrive.function.contract.FileDownLoadListContract;
import com.galvera.module_skydrive.function.presenter.FileDownLoadListPresenter;

import java.util.ArrayList;

public class FileDownLoadListModel implements FileDownLoadListContract.Model{
    @Override
    public void getDownLoadList(FileDownLoadListPresenter presenter) {
        Activity activity= ViewManager.getInstance().currentActivity();
        FileDownloadTaskManager fileDownloadTaskManager=FileDownloadTaskManager.getInstance(activity);
        // The cast requires queryList to return an ArrayList at runtime; any other List
        // implementation would throw ClassCastException here.
        ArrayList<FileDownloadTaskEntity> fileDownloadTaskEntities= (ArrayList<FileDownloadTaskEntity>) fileDownloadTaskManager.queryList();
        presenter.getDownLoadListSuccess(fileDownloadTaskEntities);
    }
}
