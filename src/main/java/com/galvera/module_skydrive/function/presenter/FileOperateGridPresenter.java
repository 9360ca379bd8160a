/*
 * Supplies the operation grid with a list of FileOperateDto entries for each selection state: a
 * default list, one file, one folder, several folders, several files, or files and folders
 * together. Each request asks a FileOperateGridModel for that state's list, passing this
 * presenter, and the model replies through the matching *Success method, which hands the list to
 * the view unchanged. The caller chooses the request that fits the current selection; the
 * presenter does not work the selection out itself.
 */
package com.galvera.module_skydrive.function.presenter;

import com.galvera.module_skydrive.function.bean.dto.FileOperateDto;
import com.galvera.module_skydrive.function.contract.FileOperateGridContract;
import com.galvera.module_skydrive.function.model.FileOperateGridModel;

import java.util.ArrayList;

public class FileOperateGridPresenter implements FileOperateGridContract.Presenter {
    private FileOperateGridContract.View view;
    private FileOperateGridModel model;

    public FileOperateGridPresenter(FileOperateGridContract.View view) {
        this.view = view;
        this.model = new FileOperateGridModel();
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
    public void getOperateGridData() {
        model.getOperateGridData(this);
    }

    /**
     * Each of the six request and reply pairs ends in a distinct view method, so the view can tell
     * which selection state a list belongs to.
     */
    @Override
    public void getOperateGridDataSuccess(ArrayList<FileOperateDto> fileOperateDtos) {
        view.getOperateGridDataSuccess(fileOperateDtos);
    }

    @Override
    public void getOperateGridDataChooseOneFile() {
        model.getOperateGridDataChooseOneFile(this);
    }

    @Override
    public void getOperateGridDataChooseOneFileSuccess(ArrayList<FileOperateDto> fileOperateDtos) {
        view.getOperateGridDataChooseOneFileSuccess(fileOperateDtos);
    }

    @Override
    public void getOperateGridDataChooseOneFolder() {
        model.getOperateGridDataChooseOneFolder(this);
    }

    @Override
    public void getOperateGridDataChooseOneFolderSuccess(ArrayList<FileOperateDto> fileOperateDtos) {
        view.getOperateGridDataChooseOneFolderSuccess(fileOperateDtos);
    }

    /**
     * Several folders alone get their own list, separate from several files and from the mixed
     * file-and-folder case below.
     */
    @Override
    public void getOperateGridDataChooseMultiFolder() {
        model.getOperateGridDataChooseMultiFolder(this);
    }

    @Override
    public void getOperateGridDataChooseMultiFolderSuccess(ArrayList<FileOperateDto> fileOperateDtos) {
        view.getOperateGridDataChooseMultiFolderSuccess(fileOperateDtos);
    }

    @Override
    public void getOperateGridDataChooseMultiFile() {
        model.getOperateGridDataChooseMultiFile(this);
    }

    @Override
    public void getOperateGridDataChooseMultiFileSuccess(ArrayList<FileOperateDto> fileOperateDtos) {
        view.getOperateGridDataChooseMultiFileSuccess(fileOperateDtos);
    }

    @Override
    public void getOperateGridDataChooseFileAndFolder() {
        model.getOperateGridDataChooseFileAndFolder(this);
    }

    @Override
    public void getOperateGridDataChooseFileAndFolderSuccess(ArrayList<FileOperateDto> fileOperateDtos) {
        view.getOperateGridDataChooseFileAndFolderSuccess(fileOperateDtos);
    }


}
