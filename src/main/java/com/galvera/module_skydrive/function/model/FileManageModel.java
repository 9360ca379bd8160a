/*
 * Sends file-service requests for the file-management presenter: creating, renaming, moving,
 * deleting and restoring directories, renaming files, and paged searches by type or name. Every
 * method builds the SkyDriveApi client on the shared RxHttp instance with the same fixed base URL,
 * applies the shared scheduler switch, and subscribes with an RxCommonObserver. A success hands
 * the typed response to the presenter callback for that operation. Every failure goes to the
 * single presenter.loadFail, so the error message alone does not show which request failed.
 */
package com.galvera.module_skydrive.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_skydrive.function.api.SkyDriveApi;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.FileDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.PageUserFileBean;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;
import com.galvera.module_skydrive.function.contract.FileManageContract;
import com.galvera.module_skydrive.function.presenter.FileManagePresenter;

public class FileManageModel implements FileManageContract.Model{
    @Override
    public void addDirectory(String directoryName, long parentId, long userId,FileManagePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp().
                baseUrl("http://files.example:5555/file-service/").
                createSApi(SkyDriveApi.class).
                 addDirectory(directoryName,parentId,userId).
                compose(Transformer.switchSchedulers())
                 .subscribe(new RxCommonObserver<FileDirectoryDto>() {
                     @Override
                     protected void onError(String errorMsg) {
                         presenter.loadFail(errorMsg);
                     }

                     @Override
                     protected void onSuccess(FileDirectoryDto bean) {
                         presenter.addDirectorySuccess(bean);
                     }
                 });
    }

    @Override
    public void getSubDirectoryAndFiles(long directoryId, long userId,String field,FileManagePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp().
                baseUrl("http://files.example:5555/file-service/").
                createSApi(SkyDriveApi.class).
                getSubDirectoryAndFiles(directoryId,userId,field,"asc").
                compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<DirectorysAndFilesBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(DirectorysAndFilesBean bean) {
                        presenter.getSubDirectoryAndFilesSuccess(bean);
                    }
                });
    }

    @Override
    public void renameDirectory(long dirId, long userId, String newDirectoryName,FileManagePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp().
                baseUrl("http://files.example:5555/file-service/").
                createSApi(SkyDriveApi.class).
                renameDirectory(dirId,userId,newDirectoryName).
                compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<FileDirectoryDto>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(FileDirectoryDto bean) {
                        presenter.renameDirectorySuccess(bean);
                    }
                });
    }

    @Override
    public void renameFile(long fileId, long userId, String newName,FileManagePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp().
                baseUrl("http://files.example:5555/file-service/").
                createSApi(SkyDriveApi.class).
                renameFile(fileId,userId,newName).
                compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<UserFileDto>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(UserFileDto bean) {
                        presenter.renameFileSuccess(bean);
                    }
                });
    }

    @Override
    public void moveFilesAndDirectoriesBatches(FileAndDirectoryDto dto,FileManagePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp().
                baseUrl("http://files.example:5555/file-service/").
                createSApi(SkyDriveApi.class).
                moveFilesAndDirectoriesBatches(dto).
                compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult bean) {
                        presenter.moveFilesAndDirectoriesBatchesSuccess(bean);
                    }
                });
    }

    @Override
    public void deleteDirectory(long directoryId, long userId,FileManagePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp().
                baseUrl("http://files.example:5555/file-service/").
                createSApi(SkyDriveApi.class).
                deleteDirectory(directoryId,userId).
                compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult bean) {
                        presenter.deleteDirectorySuccess(bean);
                    }
                });
    }

    @Override
    public void restoreDirectory(long directoryId, long userId,FileManagePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp().
                baseUrl("http://files.example:5555/file-service/").
                createSApi(SkyDriveApi.class).
                restoreDirectory(directoryId,userId).
                compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResult bean) {
                        presenter.restoreDirectorySuccess(bean);
                    }
                });
    }

    @Override
    public void findUserFilesByType(long type, long userId, int page, int pageSize,FileManagePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp().
                baseUrl("http://files.example:5555/file-service/").
                createSApi(SkyDriveApi.class).
                findUserFilesByType(type,userId,page,pageSize).
                compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<PageUserFileBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(PageUserFileBean bean) {
                        presenter.findUserFilesByTypeSuccess(bean);
                    }
                });
    }

    @Override
    public void findUserFilesByName(String direction, String field, String filename, long userId, int page, int pageSize,FileManagePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp().
                baseUrl("http://files.example:5555/file-service/").
                createSApi(SkyDriveApi.class).
                findUserFilesByName(direction,field,filename,userId,page,pageSize).
                compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<PageUserFileBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.loadFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(PageUserFileBean bean) {
                        // Search results arrive in the same PageUserFileBean as the by-type query
                        // but go to a separate presenter callback, so the presenter can tell the
                        // two apart.
                        presenter.findUserFilesByNameSuccess(bean);
                    }
                });
    }
}
