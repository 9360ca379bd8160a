/*
 * Routes the main file screen's requests to a FileMainIndexModel and its results back to the view.
 * Each data request passes this presenter to the model, which answers through the matching
 * *Success method or loadFail. Of the navigation requests, only goToChooseFolderActivity and
 * goToTaskManageActivity hand the model a callback. Downloading chains into opening:
 * downLoadFileSuccess calls model.openFile, and openFileSuccess then reaches the view.
 */
package com.galvera.module_skydrive.function.presenter;

import android.app.Activity;

import com.galvera.module_skydrive.function.bean.dto.FileAndDirBean;
import com.galvera.module_skydrive.function.bean.dto.FileCheckDataDto;
import com.galvera.module_skydrive.function.bean.dto.FileCheckDeleteDataDto;
import com.galvera.module_skydrive.function.contract.FileMainIndexContract;
import com.galvera.module_skydrive.function.model.FileMainIndexModel;

import java.util.ArrayList;

public class FileMainIndexPresenter implements FileMainIndexContract.Presenter {

    private FileMainIndexContract.View view;
    private FileMainIndexModel model;
    /**
     * Kept only to hand to model.openFile, which receives it on both the direct-open path and the
     * after-download path.
     */
    private Activity context;


    public FileMainIndexPresenter(Activity context,FileMainIndexContract.View view) {
        this.view = view;
        this.model = new FileMainIndexModel();
        this.context = context;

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
    public void openFile(String filename, String path) {
        model.openFile(context,filename,path,this);
    }

    @Override
    public void openFileSuccess() {
        view.openFileSuccess();
    }

    @Override
    public void downLoadFile(String fileName, String filePath) {
        model.downLoadFile(fileName,filePath,this);
    }

    /**
     * A finished download is not reported to the view here; it is opened at once with the same
     * name and path, so the view hears of it through openFileSuccess.
     */
    @Override
    public void downLoadFileSuccess(String fileName, String filePath) {
        model.openFile(context,fileName,filePath,this);
    }

    @Override
    public void forMatCheckData(ArrayList<FileAndDirBean> imgs) {
        model.forMatCheckData(imgs,this);
    }


    @Override
    public void forMatCheckDataSuccess(FileCheckDataDto fileCheckDataDto) {
        view.forMatCheckDataSuccess(fileCheckDataDto);
    }

    @Override
    public void goToSearchActivity() {
        model.goToSearchActivity();
    }

    @Override
    public void goToCollectActivity() {
        model.goToCollectActivity();
    }

    @Override
    public void goToTrashActivity() {
        model.goToTrashActivity();
    }

    @Override
    public void goToFileTypeActivity(int productCode) {
        model.goToFileTypeActivity(productCode);
    }

    /**
     * Directories and files travel as separate lists, and the model combines them into one
     * FileCheckDeleteDataDto delivered through forMatCheckDeleteDataSuccess.
     */
    @Override
    public void formatCheckDeleteData(ArrayList<FileAndDirBean> dirs, ArrayList<FileAndDirBean> files) {
        model.formatCheckDeleteData(dirs,files,this);
    }

    @Override
    public void forMatCheckDeleteDataSuccess(FileCheckDeleteDataDto fileCheckDeleteData) {
        view.forMatCheckDeleteDataSuccess(fileCheckDeleteData);
    }

    @Override
    public void goToChooseFolderActivity(ArrayList<FileAndDirBean> dirs,ArrayList<FileAndDirBean> files) {
        model.goToChooseFolderActivity(dirs,files,this);
    }

    @Override
    public void goToTaskManageActivity() {
        model.goToTaskManageActivity(this);
    }

}
