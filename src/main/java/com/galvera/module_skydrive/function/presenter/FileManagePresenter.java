/*
 * Relays the file manager's server operations: creating, renaming, moving, deleting and restoring
 * directories and files, listing a directory's contents, and paged file searches by type or by
 * name. Each request method forwards its arguments to a FileManageModel together with this
 * presenter, and the model reports back through the paired *Success method or loadFail, which pass
 * the result straight to the view. No state is kept beyond the view and model, so requests may be
 * issued in any order.
 */
package com.galvera.module_skydrive.function.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.FileDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.PageUserFileBean;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;
import com.galvera.module_skydrive.function.contract.FileManageContract;
import com.galvera.module_skydrive.function.model.FileManageModel;

public class FileManagePresenter implements FileManageContract.Presenter {

    private FileManageContract.View view;
    private FileManageModel model;

    /**
     * The model is created here rather than injected; the stored view receives every success and
     * failure callback.
     */
    public FileManagePresenter(FileManageContract.View view) {
        this.view = view;
        this.model = new FileManageModel();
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

    /**
     * The user id is a String here, unlike the long user values taken by the rename and search
     * calls.
     */
    @Override
    public void addDirectory(String userId, long parentId, long diskId) {
        model.addDirectory(userId, parentId, diskId, this);

    }

    @Override
    public void addDirectorySuccess(FileDirectoryDto fileDirectoryDto) {
        view.addDirectorySuccess(fileDirectoryDto);

    }

    @Override
    public void getSubDirectoryAndFiles(long fileDirectoryId, long  userId, String userNo) {
        model.getSubDirectoryAndFiles(fileDirectoryId, userId, userNo, this);

    }

    @Override
    public void getSubDirectoryAndFilesSuccess(DirectorysAndFilesBean directorysAndFilesBean) {
        view.getSubDirectoryAndFilesSuccess(directorysAndFilesBean);

    }

    /**
     * Argument order differs from the model's: the name is second here but third in
     * model.renameDirectory, so this call swaps it with userNo; for example (7, "Docs", 42)
     * reaches the model as (7, 42, "Docs").
     */
    @Override
    public void renameDirectory(long fileDirectoryId, String fileDirectoryName,  long userNo) {
        model.renameDirectory(fileDirectoryId, userNo, fileDirectoryName, this);

    }

    @Override
    public void renameDirectorySuccess(FileDirectoryDto fileDirectoryDto) {
        view.renameDirectorySuccess(fileDirectoryDto);

    }

    /**
     * Same reordering as renameDirectory: (userFileId, fileNewName, userNo) reaches the model as
     * (userFileId, userNo, fileNewName).
     */
    @Override
    public void renameFile(long userFileId, String fileNewName, long userNo) {
        model.renameFile(userFileId, userNo, fileNewName,this);

    }

    @Override
    public void renameFileSuccess(UserFileDto userFileDto) {
        view.renameFileSuccess(userFileDto);

    }

    @Override
    public void moveFilesAndDirectoriesBatches(FileAndDirectoryDto fileAndDirectory) {
        model.moveFilesAndDirectoriesBatches(fileAndDirectory, this);

    }

    /**
     * Move, delete and restore report back only a BaseResult, not an updated directory or file
     * object.
     */
    @Override
    public void moveFilesAndDirectoriesBatchesSuccess(BaseResult baseResult) {
        view.moveFilesAndDirectoriesBatchesSuccess(baseResult);

    }

    @Override
    public void deleteDirectory(long fileDirectoryId, long diskId) {
        model.deleteDirectory(fileDirectoryId, diskId, this);

    }

    @Override
    public void deleteDirectorySuccess(BaseResult baseResult) {
        view.deleteDirectorySuccess(baseResult);

    }

    @Override
    public void restoreDirectory(long fileDirectoryId, long  diskId) {
        model.restoreDirectory(fileDirectoryId, diskId, this);

    }

    @Override
    public void restoreDirectorySuccess(BaseResult baseResult) {
        view.restoreDirectorySuccess(baseResult);

    }

    /**
     * pageNum and pageSize pass through untouched; the requested page arrives as a
     * PageUserFileBean through findUserFilesByTypeSuccess.
     */
    @Override
    public void findUserFilesByType(long fileType, long  userNo, int pageNum, int pageSize) {
        model.findUserFilesByType( fileType,  userNo,  pageNum,  pageSize,this);

    }

    @Override
    public void findUserFilesByTypeSuccess(PageUserFileBean pageUserFile) {
        view.findUserFilesByTypeSuccess(pageUserFile);

    }

    /**
     * paramField and sort are forwarded as given alongside the name filter, and results come back
     * in the same PageUserFileBean shape as the type search.
     */
    @Override
    public void findUserFilesByName(String paramField, String sort, String fileName, long  userNo, int pageNum, int pageSize) {
        model.findUserFilesByName( paramField,  sort,  fileName,
                 userNo,  pageNum,  pageSize,this);
    }

    @Override
    public void findUserFilesByNameSuccess(PageUserFileBean pageUserFile) {
        view.findUserFilesByNameSuccess(pageUserFile);
    }

}
