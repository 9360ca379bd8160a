/*
 * Sits between a directory-browsing view and FileRemoteRepository. Each action method calls one
 * repository query with its own arguments plus this presenter as the callback target. Each show
 * method forwards a single result object to one view method unchanged, and loadFail forwards an
 * error text.
 */
package com.galvera.module_skydrive.function.presenter;

import com.galvera.libbase.base.BaseResult;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.FileDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.PageUserFileBean;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;
import com.galvera.module_skydrive.function.contract.DirectoryContract;
import com.galvera.module_skydrive.function.remote.FileRemoteRepository;

public class FilePresenter implements DirectoryContract.DirectoryPresenter {
    private FileRemoteRepository fileModel;
    private DirectoryContract.DirectoryView view;

    public FilePresenter(DirectoryContract.DirectoryView view){
        fileModel = new FileRemoteRepository();
        this.view = view;
    }

    public void renameFile(String fileName,long fileDirectoryId,long parentId) {
        // Passes name, directory id and parent id to queryDirectory in the same order they arrive.
        fileModel.queryDirectory(fileName,fileDirectoryId,parentId,this);
    }

    public void showFileDirectory(FileDirectoryDto fileDirectoryDto) {
        view.showDirectory(fileDirectoryDto);
    }

    public void moveFileTo(long fileId,long fileDirectoryId,String tabId) {
        fileModel.queryDirectoryAndFiles(fileId,fileDirectoryId,tabId,this);
    }

    public void showDirectorysAndFiles(DirectorysAndFilesBean directorysAndFilesBean) {
        view.showDirectorysAndFiles(directorysAndFilesBean);
    }

    public void copyFileTo(long fileDirectoryId,String fileName,long orgId) {
        // Parameters are reordered for the repository: copyFileTo(3, "a.txt", 9) calls
        // queryDirectoryContents(3, 9, "a.txt", this).
        fileModel.queryDirectoryContents(fileDirectoryId,orgId,fileName,this);
    }

    public void showDirectoryFiles(FileDirectoryDto fileDirectoryDto) {
        view.showDirectoryContents(fileDirectoryDto);
    }

    public void copyFileToTarget(long userId, String fileName, long fileDirectoryId) {
        // Reordered again: copyFileToTarget(7, "a.txt", 3) calls queryUserFiles(7, 3, "a.txt",
        // this).
        fileModel.queryUserFiles(userId,fileDirectoryId,fileName,this);
    }

    public void showUserFile(UserFileDto userFileDto) {
        view.showUserFiles(userFileDto);
    }


    public void createDirectory(FileAndDirectoryDto fileAndDirectoryDto) {
        // createDirectory and deleteFileInDirectory both produce a BaseResult step, but showResult
        // goes to view.showResult while showDeleteResult goes to view.showOperateResult.
        fileModel.submitFileOperation(fileAndDirectoryDto,this);
    }

    public void showResult(BaseResult baseResult) {
        view.showResult(baseResult);
    }

    public void deleteFileInDirectory(long fileDirectoryId, long fileId) {
        fileModel.queryOperationResult(fileDirectoryId,fileId,this);
    }

    public void showDeleteResult(BaseResult baseResult) {
        view.showOperateResult(baseResult);
    }

    public void loadFilePage(long fileDirectoryId,long userId,int pageNum,int pageSize){
        // pageNum and pageSize are passed on as given, with no range check here.
        fileModel.queryPageUserFiles(fileDirectoryId,userId,pageNum,pageSize,this);
    }

    public void showPageUserFile(PageUserFileBean bean) {
        view.showPageUserFiles(bean);
    }

    public void searchFiles(String searchName,String rootPath,String currPath,long userId,int pageNum,int pageSize){
        // Search adds a keyword and two path strings to the same paging pair; its PageUserFileBean
        // is shown through view.showSearchResults rather than showPageUserFiles.
        fileModel.queryPageUserFilesByKeyword(searchName,rootPath,currPath,userId,pageNum,pageSize,this);
    }

    public void showSearchResult(PageUserFileBean bean) {
        view.showSearchResults(bean);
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
