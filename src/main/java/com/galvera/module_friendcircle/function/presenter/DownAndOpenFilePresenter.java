/*
 * Downloads a remote file and opens it, or opens an existing one directly. Both paths end in the
 * model's openFile, which is given the Context held here. A finished download is not reported to
 * the view; it chains straight into opening the downloaded path. So only openFileSuccess or
 * loadFail ever reach the view.
 */
package com.galvera.module_friendcircle.function.presenter;

import android.content.Context;

import com.galvera.module_friendcircle.function.contract.DownAndOpenFileContract;
import com.galvera.module_friendcircle.function.model.DownAndOpenFileModel;

/**
 * @describe 下载并打开文件Presenter
 */
public class DownAndOpenFilePresenter implements DownAndOpenFileContract.Presenter {

    private DownAndOpenFileModel model;
    private DownAndOpenFileContract.View view;
    /**
     * Kept only because the model's openFile takes a Context; it is the one supplied at
     * construction.
     */
    private Context context;

    public DownAndOpenFilePresenter(Context context, DownAndOpenFileContract.View view){
        this.context = context;
        this.model = new DownAndOpenFileModel();
        this.view = view;
    }
    @Override
    public void openFile(String url,String path) {
        model.openFile(context,url,path,DownAndOpenFilePresenter.this);
    }

    @Override
    public void openFileSuccess() {
        view.openFileSuccess();
    }

    @Override
    public void downLoadFile(String fileUrl, String fileType) {
        model.downLoadFile(fileUrl,fileType,DownAndOpenFilePresenter.this);
    }

    @Override
    public void downLoadFileSuccess(String url, String path) {
        // Uses the url and path the model reported for the download, so the file opened is the one
        // just saved.
        model.openFile(context,url,path,DownAndOpenFilePresenter.this);
    }

    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }
}
