/*
 * Sends single file-service requests for the file operations: upload, share, move to trash, remove
 * from trash, empty trash, list trash, collect and cancel collect. Every method builds a client
 * from the shared RxHttpsUtilsConfig instance with the same base URL, creates the SkyDriveApi
 * interface, calls one endpoint, applies the library's scheduler-switching transformer and
 * subscribes. Results come back asynchronously. The observer passes the response body to a
 * presenter success method or an error string to a failure method, and the calling method returns
 * before either happens.
 */
package com.galvera.module_skydrive.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_skydrive.function.api.SkyDriveApi;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean2;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.RequestUploadFileDto;
import com.galvera.module_skydrive.function.bean.dto.ShareDto;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;
import com.galvera.module_skydrive.function.contract.FileOperateContract;
import com.galvera.module_skydrive.function.presenter.FileOperatePresenter;

/**
 * Holds no fields; each result reaches the caller only through the presenter argument, which the
 * anonymous observer captures.
 */
public class FileOperateModel implements FileOperateContract.Model {


    /**
     * Upload is the only request that sets its own write, read and connect timeouts, all to the
     * same value, and the only one whose observer is built with true. The other methods leave the
     * timeouts unset.
     */
    @Override
    public void uploadSimpleFile(RequestUploadFileDto body, FileOperatePresenter presenter) {

        // The builder chain is rebuilt on every call, so a change to the base URL or the timeouts
        // must be repeated in each method of this class.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://files.example:5555/file-service/")
                .writeTimeout(1000L)
                .readTimeout(1000L)
                .connectTimeout(1000L)
                .createSApi(SkyDriveApi.class)
                .uploadSimpleFile(body)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<UserFileDto>(true) {
                    @Override
                    protected void onError(String s) {
                        // Upload failures go to their own presenter method rather than to
                        // loadFail, which every other request here shares, so an upload error
                        // reaches the presenter through a separate path.
                        presenter.uploadSimpleFileFail(s);

                    }

                    @Override
                    protected void onSuccess(UserFileDto bean) {
                        presenter.uploadFileSimpleSuccess(bean);
                    }
                });

    }

    /**
     * The fileId goes unchanged to the share endpoint, and the ShareDto result is passed on whole.
     */
    @Override
    public void shareFile(long fileId,FileOperatePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://files.example:5555/file-service/")
                .createSApi(SkyDriveApi.class)
                .shareFile(fileId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ShareDto>() {
                    @Override
                    protected void onError(String s) {
                        // Shared failure path: only the message reaches the presenter, with
                        // nothing saying which request failed.
                        presenter.loadFail(s);
                    }

                    @Override
                    protected void onSuccess(ShareDto bean) {
                        presenter.shareFileSuccess(bean);
                    }
                });
    }

    /**
     * Moving items to trash uses the delete endpoint with the whole FileAndDirectoryDto as the
     * request argument, and its success is reported as joinTrashSuccess.
     */
    @Override
    public void joinTrash(FileAndDirectoryDto dto, FileOperatePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://files.example:5555/file-service/")
                .createSApi(SkyDriveApi.class)
                .deleteFileAndDirectory(dto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String s) {
                        presenter.loadFail(s);
                    }

                    @Override
                    protected void onSuccess(BaseResult bean) {
                        presenter.joinTrashSuccess(bean);
                    }
                });
    }

    /**
     * Takes a file id and reports through removeTrashSuccess. The BaseResult body is forwarded
     * without inspection, so the presenter must check any status it carries.
     */
    @Override
    public void removeTrash(long fileId, FileOperatePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://files.example:5555/file-service/")
                .createSApi(SkyDriveApi.class)
                .removeTrash(fileId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String s) {
                        presenter.loadFail(s);
                    }

                    @Override
                    protected void onSuccess(BaseResult bean) {
                        presenter.removeTrashSuccess(bean);
                    }
                });
    }

    /**
     * Keyed by user id rather than file id, as is findTrash below.
     */
    @Override
    public void clearTrash(long userId, FileOperatePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://files.example:5555/file-service/")
                .createSApi(SkyDriveApi.class)
                .clearTrash(userId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String s) {
                        presenter.loadFail(s);
                    }

                    @Override
                    protected void onSuccess(BaseResult bean) {
                        presenter.clearTrashSuccess(bean);
                    }
                });
    }

    /**
     * The trash listing arrives as a single DirectorysAndFilesBean2 and is handed over as is.
     */
    @Override
    public void findTrash(long userId, FileOperatePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://files.example:5555/file-service/")
                .createSApi(SkyDriveApi.class)
                .findTrash(userId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<DirectorysAndFilesBean2>() {
                    @Override
                    protected void onError(String s) {
                        presenter.loadFail(s);
                    }

                    @Override
                    protected void onSuccess(DirectorysAndFilesBean2 list) {
                        presenter.findTrashSuccess(list);
                    }
                });
    }

    /**
     * Collect and cancel-collect take the same file id and differ only in endpoint and success
     * callback. The two calls are independent, so nothing here orders them if both are issued.
     */
    @Override
    public void collectFile(long fileId, FileOperatePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://files.example:5555/file-service/")
                .createSApi(SkyDriveApi.class)
                .collectFile(fileId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String s) {
                        presenter.loadFail(s);
                    }

                    @Override
                    protected void onSuccess(BaseResult bean) {
                        presenter.collectFileSuccess(bean);
                    }
                });
    }

    @Override
    public void cancelCollectFile(long fileId, FileOperatePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://files.example:5555/file-service/")
                .createSApi(SkyDriveApi.class)
                .cancelCollectFile(fileId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<BaseResult>() {
                    @Override
                    protected void onError(String s) {
                        presenter.loadFail(s);
                    }

                    @Override
                    protected void onSuccess(BaseResult bean) {
                        presenter.cancelCollectFileSuccess(bean);
                    }
                });
    }
}
