/*
 * Links a download-task view to DownloadTaskLoader: startLoad hands this presenter to the loader
 * as its callback target, while showDownloadTasks and loadFail pass a task list or an error
 * message straight on to the view.
 */
package com.galvera.module_skydrive.function.presenter;

import com.galvera.libdb.dto.FileDownloadTaskEntity;
import com.galvera.module_skydrive.function.contract.DownloadContract;
import com.galvera.module_skydrive.function.remote.DownloadTaskLoader;

import java.util.ArrayList;

public class DownloadPresenter implements DownloadContract.DownloadPresenter {
    private DownloadTaskLoader fileModel;
    private DownloadContract.DownloadView view;

    public DownloadPresenter(DownloadContract.DownloadView view){
        // Each presenter creates its own loader instance.
        fileModel = new DownloadTaskLoader();
        this.view = view;
    }

    public void startLoad() {
        fileModel.loadDownloadTasks(this);
    }

    public void showDownloadTasks(ArrayList<FileDownloadTaskEntity> tasks) {
        view.showDownloadTasks(tasks);
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }
}
