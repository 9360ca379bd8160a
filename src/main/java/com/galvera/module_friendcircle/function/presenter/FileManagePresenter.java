/*
 * Serves a file-browser screen with three queries: listing a folder's subfolders and files, paging
 * a user's files of one type within a folder, and searching files by name. Each query goes to a
 * model created in the constructor, with this presenter as callback. Each result bean or error
 * text is handed unchanged to the matching view method. The presenter adds no filtering or paging
 * logic of its own.
 */
package com.galvera.module_friendcircle.function.presenter;

import com.galvera.module_friendcircle.function.bean.dto.DirectorysAndFilesBean;
import com.galvera.module_friendcircle.function.bean.dto.PageUserFileBean;
import com.galvera.module_friendcircle.function.contract.FileManageContract;
import com.galvera.module_friendcircle.function.model.FileManageModel;

/**
 * @describe 文件管理Presenter
 */
public class FileManagePresenter implements FileManageContract.Presenter {

    private FileManageModel model;
    private FileManageContract.View view;

    public FileManagePresenter(FileManageContract.View view){
        this.model = new FileManageModel();
        this.view = view;
    }
    @Override
    public void getSubDirectoryAndFiles(long userId, long folderId,String path) {
        model.getSubDirectoryAndFiles(userId,folderId,path,FileManagePresenter.this);
    }

    @Override
    public void getSubDirectoryAndFilesSuccess(DirectorysAndFilesBean directorysAndFilesBean) {
        view.getSubDirectoryAndFilesSuccess(directorysAndFilesBean);
    }

    @Override
    public void findUserFilesByType(long userId,long folderId, int fileType, int pageNum) {
        // fileType and pageNum pass through unchecked; their allowed values and the number of the
        // first page are whatever the model and server accept.
        model.findUserFilesByType(userId,folderId,fileType,pageNum,FileManagePresenter.this);
    }

    @Override
    public void findUserFilesByTypeSuccess(PageUserFileBean pageUserFileBean) {
        view.findUserFilesByTypeSuccess(pageUserFileBean);
    }

    @Override
    public void findUserFilesByName(String likeName, String path, String userName, long userId, int pageNum, int pageSIze) {
        // The argument order differs from the type query: likeName, path and userName come first,
        // then userId, then page number and page size.
        model.findUserFilesByName(likeName,path,userName,userId,pageNum,pageSIze,FileManagePresenter.this);
    }

    @Override
    public void findUserFilesByNameSuccess(PageUserFileBean pageUserFileBean) {
        view.findUserFilesByNameSuccess(pageUserFileBean);
    }

    @Override
    public void loadFail(String error) {
        view.loadFail(error);
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }
}
