/*
 * Reads all download task rows through FileDownloadTaskManager and passes them, as an ArrayList,
 * to the given DownloadPresenter within the same call.
 */
package com.galvera.module_skydrive.function.remote;

import com.galvera.libbase.base.ViewManager;
import com.galvera.libdb.dto.FileDownloadTaskEntity;
import com.galvera.libdb.utils.FileDownloadTaskManager;
import com.galvera.module_skydrive.function.presenter.DownloadPresenter;

import java.util.ArrayList;
import java.util.List;

public class DownloadTaskLoader {

    public void loadDownloadTasks(DownloadPresenter downloadPresenter) {
        FileDownloadTaskManager fdt=FileDownloadTaskManager. getInstance(ViewManager.getInstance().currentActivity());
        List<FileDownloadTaskEntity> entity = fdt.queryAll();

        // The cast holds only if queryAll returns an ArrayList; any other List type would throw
        // ClassCastException here.
        ArrayList<FileDownloadTaskEntity> arrayList = (ArrayList<FileDownloadTaskEntity>)entity;
        downloadPresenter.showDownloadTasks(arrayList);

    }
}
