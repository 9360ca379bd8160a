/*
 * Sends file-service requests and routes each response to a FilePresenter callback. Every public
 * method follows the same path: it builds a FileManageApi client from the shared
 * RxHttpsUtilsConfig instance against one fixed base address, calls a single endpoint, applies
 * Transformer.switchSchedulers and subscribes an anonymous RxCommonObserver. On success the
 * observer hands the typed response to one specific presenter show method, and on failure every
 * method reports the error string through loadFail. The repository holds no fields, so the
 * presenter passed in is the only shared state, and calls may be made in any order with their
 * callbacks arriving independently.
 */
package com.galvera.module_skydrive.function.remote;

import android.annotation.SuppressLint;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_skydrive.function.api.FileManageApi;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.FileDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.PageUserFileBean;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;
import com.galvera.module_skydrive.function.presenter.FilePresenter;

public class FileRemoteRepository {

    /**
     * 查询目录
     * @param userId
     * @param rootId
     * @param userToken
     */
    @SuppressLint("CheckResult")
    public void queryDirectory(String userToken, long rootId, long userId, final FilePresenter filePresenter) {
        // A new API proxy is created on each call. The CheckResult suppression covers the
        // Disposable returned by subscribe being ignored, and with it discarded nothing here can
        // cancel the request once sent.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://files.skydrive.example/api/file-service/")
                .createSApi(FileManageApi.class)
                .createDirectory(userToken,rootId,userId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<FileDirectoryDto>() {
                    // Runs on the thread chosen by switchSchedulers, which in RxHttpUtils delivers
                    // results on the Android main thread.
                    @Override
                    protected void onSuccess(FileDirectoryDto fileDirectoryDto) {
                        handleDirectory(fileDirectoryDto);
                    }

                    @Override
                    protected void onError(String error) {
                        // Failures reach the presenter only as the message string RxCommonObserver
                        // supplies. The request kind is not passed along, so loadFail cannot tell
                        // which call failed.
                        filePresenter.loadFail(error);
                    }

                    // Helper called only from onSuccess; every observer in this class follows the
                    // same onSuccess-to-handler pattern, which keeps the presenter call in one
                    // named place.
                    protected void handleDirectory(FileDirectoryDto fileDirectoryDto) {
                        // showFileDirectory receives the FileDirectoryDto unchanged. No field of
                        // the response is checked here, so an empty directory still reaches the
                        // presenter.
                        filePresenter.showFileDirectory(fileDirectoryDto);
                    }
                });
    }

    /**
     * 查询目录下内容
     * @param rootId
     * @param userId
     * @param userToken
     */
    @SuppressLint("CheckResult")
    public void queryDirectoryAndFiles(final long rootId, long userId, String userToken,  FilePresenter filePresenter) {
        // Arguments go to getDirectoryContents in rootId, userId, userToken order, with the fourth
        // fixed to the literal "asc", so callers cannot request another ordering through this
        // method.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://files.skydrive.example/api/file-service/")
                .createSApi(FileManageApi.class)
                .getDirectoryContents(rootId, userId, userToken, "asc")
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<DirectorysAndFilesBean>() {
                    @Override
                    protected void onSuccess(DirectorysAndFilesBean directorysAndFilesBean) {
                        handleDirectoryAndFiles(directorysAndFilesBean);
                    }

                    @Override
                    protected void onError(String message) {
                        filePresenter.loadFail(message);
                    }

                    protected void handleDirectoryAndFiles(DirectorysAndFilesBean directorysAndFilesBean) {
                        // Delivers the combined DirectorysAndFilesBean, unlike queryDirectory,
                        // which delivers a FileDirectoryDto through showFileDirectory.
                        filePresenter.showDirectorysAndFiles(directorysAndFilesBean);

                    }
                });
    }


    /**
     * 查询目录下文件
     * @param rootId
     * @param userId
     * @param userToken
     */
    @SuppressLint("CheckResult")
    public void queryDirectoryContents(final long rootId, long userId, String userToken,  FilePresenter filePresenter) {
        // Calls renameDirectory with rootId, userId, userToken and expects a FileDirectoryDto
        // back. That result goes to showDirectoryFiles rather than showFileDirectory, so the
        // presenter can tell this response from queryDirectory's even though both carry the same
        // type.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://files.skydrive.example/api/file-service/")
                .createSApi(FileManageApi.class)
                .renameDirectory(rootId,userId,userToken)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<FileDirectoryDto>() {
                    @Override
                    protected void onSuccess(FileDirectoryDto fileDirectoryDto) {
                        handleDirectoryContents(fileDirectoryDto);
                    }

                    @Override
                    protected void onError(String error) {
                        filePresenter.loadFail(error);
                    }

                    protected void handleDirectoryContents(FileDirectoryDto fileDirectoryDto) {
                        filePresenter.showDirectoryFiles(fileDirectoryDto);
                    }
                });
    }


    /**
     * 查询文件
     * @param rootId
     * @param userId
     * @param userToken
     */
    @SuppressLint("CheckResult")
    public void queryUserFiles(final long rootId, long userId, String userToken,  FilePresenter filePresenter) {
        // Calls renameFile with rootId, userId, userToken; the UserFileDto it returns reaches
        // showUserFile.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://files.skydrive.example/api/file-service/")
                .createSApi(FileManageApi.class)
                .renameFile(rootId,userId,userToken)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<UserFileDto>() {
                    @Override
                    protected void onSuccess(UserFileDto userFileDto) {
                        handleUserFile(userFileDto);
                    }

                    @Override
                    protected void onError(String error) {
                        filePresenter.loadFail(error);
                    }

                    protected void handleUserFile(UserFileDto fileFileDto) {
                        filePresenter.showUserFile(fileFileDto);
                    }
                });
    }


    /**
     * 文件操作
     * @param fileAndDirectoryDto
     */
    @SuppressLint("CheckResult")
    public void submitFileOperation(FileAndDirectoryDto fileAndDirectoryDto, FilePresenter filePresenter) {
        // The whole FileAndDirectoryDto is sent as the single argument to moveFilesAndDirectories.
        // The caller decides which items and target it names, and the BaseResult comes back
        // through showResult.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://files.skydrive.example/api/file-service/")
                .createSApi(FileManageApi.class)
                .moveFilesAndDirectories(fileAndDirectoryDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        handleResult(baseResult);
                    }

                    @Override
                    protected void onError(String error) {
                        filePresenter.loadFail(error);
                    }

                    protected void handleResult(BaseResult baseResult) {
                        filePresenter.showResult(baseResult);
                    }
                });
    }


    /**
     * 处理文件或目录操作
     * @param rootId
     * @param userId
     * @param filePresenter
     */
    @SuppressLint("CheckResult")
    public void queryOperationResult(final long rootId, long userId, FilePresenter filePresenter) {
        // Sends only rootId and userId to setDirectory; unlike most methods here, no user token is
        // passed.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://files.skydrive.example/api/file-service/")
                .createSApi(FileManageApi.class)
                .setDirectory(rootId,userId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        handleOperationResult(baseResult);
                    }

                    @Override
                    protected void onError(String error) {
                        filePresenter.loadFail(error);
                    }

                    protected void handleOperationResult(BaseResult baseResult) {
                        // The outcome is reported through showDeleteResult, so a presenter
                        // handling that callback receives this request's result as well as any
                        // delete result.
                        filePresenter.showDeleteResult(baseResult);
                    }
                });
    }

    /**
     * 分页查询文件
     * @param rootId
     * @param userId
     * @param page
     * @param pageSize
     * @param filePresenter
     */
    @SuppressLint("CheckResult")
    public void queryPageUserFiles(final long rootId, long userId, int page, int pageSize, FilePresenter filePresenter) {
        // page and pageSize are forwarded unchanged to getFilesByType with no range check, so for
        // example page 2 with pageSize 20 reaches the server exactly as given.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://files.skydrive.example/api/file-service/")
                .createSApi(FileManageApi.class)
                .getFilesByType(rootId, userId, page, pageSize)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<PageUserFileBean>() {
                    @Override
                    protected void onSuccess(PageUserFileBean pageUserFileBean) {
                        handlePageUserFiles(pageUserFileBean);
                    }

                    @Override
                    protected void onError(String error) {
                        filePresenter.loadFail(error);
                    }

                    protected void handlePageUserFiles(PageUserFileBean pageUserFileBean) {
                        // Paged results go to showPageUserFile, separate from showSearchResult, so
                        // plain paging and keyword search stay apart in the presenter even though
                        // both carry PageUserFileBean.
                        filePresenter.showPageUserFile(pageUserFileBean);
                    }
                });
    }

    /**
     * 按关键字查询文件
     * @param key
     * @param type
     * @param suffix
     * @param rootId
     * @param page
     * @param pageSize
     * @param filePresenter
     */
    @SuppressLint("CheckResult")
    public void queryPageUserFilesByKeyword(String key, String type, String suffix, final long rootId, int page, int pageSize, FilePresenter filePresenter) {
        // searchFiles receives key, type, suffix, rootId, page, pageSize in that order. No userId
        // or token is passed, and empty or null filters are forwarded as given.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://files.skydrive.example/api/file-service/")
                .createSApi(FileManageApi.class)
                .searchFiles(key, type, suffix, rootId, page, pageSize)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<PageUserFileBean>() {
                    @Override
                    protected void onSuccess(PageUserFileBean pageUserFileBean) {
                        handleSearchResults(pageUserFileBean);
                    }

                    @Override
                    protected void onError(String error) {
                        filePresenter.loadFail(error);
                    }

                    protected void handleSearchResults(PageUserFileBean pageUserFileBean) {
                        filePresenter.showSearchResult(pageUserFileBean);
                    }
                });
    }
}
