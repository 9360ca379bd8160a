/*
 * Starts a file download through DownFileModel and reports where the file was saved. downLoadFile
 * gives the model the item id, the file name and this presenter. downLoadFileSuccess passes back
 * the same item id with the file path, so the view can match the result to the item it asked
 * about.
 */
package com.galvera.module_gzbinstant.function.presenter;

import com.galvera.module_gzbinstant.function.contract.DownFileContract;
import com.galvera.module_gzbinstant.function.model.DownFileModel;

public class DownFilePresenter implements DownFileContract.Presenter {

    private DownFileContract.View view;
    private DownFileModel model;

    public DownFilePresenter(DownFileContract.View view) {
        this.view = view;
        model = new DownFileModel();
    }

    @Override
    public void downLoadFile(String itemId, String fileName) {
        model.downLoadFile(itemId, fileName, this);
    }

    @Override
    public void downLoadFileSuccess(String itemId, String filePath) {
        view.downLoadFileSuccess(itemId, filePath);
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {
    }

}
