/*
 * Downloads a file and then opens it for a view. downLoadFile asks DownAndOpenFileModel to fetch
 * the url. When the model reports success with a file id, the presenter asks the same model to
 * open it with the stored Context. Only openFileSuccess or loadFail reach the view.
 */
package com.galvera.libbase.commonmvp.presenter;

import android.content.Context;

import com.galvera.libbase.commonmvp.contract.DownAndOpenFileContract;
import com.galvera.libbase.commonmvp.model.DownAndOpenFileModel;

public class DownAndOpenFilePresenter implements DownAndOpenFileContract.Presenter{
    private Context context;
    private DownAndOpenFileContract.View view;
    private DownAndOpenFileModel model;

    public DownAndOpenFilePresenter(Context context,DownAndOpenFileContract.View view) {
        this.context = context;
        this.model = new DownAndOpenFileModel();
        this.view = view;
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void openFile(String fileId, String fileName) {
        model.openFile(context,fileId,fileName,this);
    }

    @Override
    public void openFileSuccess() {
        view.openFileSuccess();
    }

    @Override
    public void downLoadFile(String url, String fileName) {
        model.downLoadFile(url,fileName,this);
    }

    @Override
    public void downLoadFileSuccess(String fileId, String fileName) {
        // Chains the open step onto a finished download, so the view never hears about the
        // download itself, only the later openFileSuccess or loadFail.
        model.openFile(context,fileId,fileName,this);
    }

    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }
}
