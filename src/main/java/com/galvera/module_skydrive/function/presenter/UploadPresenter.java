/*
 * Connects a user-file view to FileApiRequest. Each action method starts one request and passes
 * this presenter. On success FileApiRequest calls back one show method here, and on failure it
 * calls loadFail, or showError for uploads. Several show methods forward to a view method of a
 * different name, so the pairs noted below are the ones to keep in step when either side changes.
 */
package com.galvera.module_skydrive.function.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean2;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.RequestUploadFileDto;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;
import com.galvera.module_skydrive.function.contract.UserFileContract;
import com.galvera.module_skydrive.function.remote.FileApiRequest;

public class UploadPresenter implements UserFileContract.UserFilePresenter {
    private FileApiRequest fileModel;
    private UserFileContract.UserFileView view;

    public UploadPresenter(UserFileContract.UserFileView view){
        fileModel = new FileApiRequest();
        this.view = view;
    }

    public void uploadFile(RequestUploadFileDto requestUploadFileDto) {
        fileModel.uploadFile(requestUploadFileDto,this);
    }

    /**
     * Upload failures arrive here instead of loadFail and reach the view as showMessage.
     */
    public void showError(String msg) {
        view.showMessage(msg);
    }

    public void showUserFile(UserFileDto userFileDto) {
        view.showUserFile(userFileDto);
    }

    public void createDirectory(FileAndDirectoryDto fileAndDirectoryDto) {
        fileModel.createDirectory(fileAndDirectoryDto,this);
    }

    public void showUploadResult(BaseResult baseResult) {
        // Receives the BaseResult of createDirectory's request and sends it to
        // view.showCopyResult.
        view.showCopyResult(baseResult);
    }


    public void getFileInfo(long id) {
        fileModel.getFileInfo(id,this);
    }

    /**
     * Receives the result of getFileInfo's request and sends it to view.showDeleteResult.
     */
    public void showMoveResult(BaseResult result) {
        view.showDeleteResult(result);
    }

    public void deleteFile(long id) {
        fileModel.deleteFile(id,this);
    }

    /**
     * Receives the result of deleteFile's request and sends it to view.showMoveResult.
     */
    public void showRestoreResult(BaseResult result) {
        view.showMoveResult(result);
    }

    public void getDirectoryFiles(long id) {
        fileModel.getDirectoryFiles(id,this);
    }

    public void showDirectoryFiles(DirectorysAndFilesBean2 directorysAndFilesBean2) {
        // Receives the trash listing from getDirectoryFiles' request and hands it to
        // view.showDirectorysAndFiles2.
        view.showDirectorysAndFiles2(directorysAndFilesBean2);
    }

    public void restoreFile(long id) {
        fileModel.restoreFile(id,this);
    }

    /**
     * Receives the result of restoreFile's request and sends it to view.showRenameResult.
     */
    public void showDeleteResult(BaseResult result) {
        view.showRenameResult(result);
    }

    public void moveFile(long id) {
        fileModel.moveFile(id,this);
    }

    /**
     * Receives the result of moveFile's request and sends it to view.showShareResult.
     */
    public void showMoveFileResult(BaseResult baseResult) {
        view.showShareResult(baseResult);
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
