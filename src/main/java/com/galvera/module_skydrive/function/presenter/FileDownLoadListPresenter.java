/*
 * Connects a download-list screen to its model: getDownLoadList hands this presenter to a
 * FileDownLoadListModel, which answers through getDownLoadListSuccess or loadFail, and each answer
 * goes unchanged to the view given at construction.
 */
package com.galvera.module_skydrive.function.presenter;

import com.galvera.libdb.dto.FileDownloadTaskEntity;
import com.galvera.module_skydrive.function.contract.FileDownLoadListContract;
import com.galvera.module_skydrive.function.model.FileDownLoadListModel;

import java.util.ArrayList;

public class FileDownLoadListPresenter implements FileDownLoadListContract.Presenter {
    private FileDownLoadListModel model;
    private FileDownLoadListContract.View view;

    /**
     * Each presenter builds its own FileDownLoadListModel; the view stored here is called directly
     * by both callbacks, so it must not be null.
     */
    public FileDownLoadListPresenter(FileDownLoadListContract.View view) {
        model = new FileDownLoadListModel();
        this.view = view;
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void loadFail(String resultMsg) {
        view.loadFail(resultMsg);
    }

    @Override
    public void detachView() {

    }

    @Override
    public void getDownLoadList() {
        model.getDownLoadList(this);
    }

    @Override
    public void getDownLoadListSuccess(ArrayList<FileDownloadTaskEntity> taskEntities) {
        view.getDownLoadListSuccess(taskEntities);
    }
}
