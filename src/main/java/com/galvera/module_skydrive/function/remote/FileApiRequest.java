/*
 * Sends file-service requests on behalf of UploadPresenter. Every method follows the same chain:
 * it takes the client from RxHttpsUtilsConfig.getSingRxHttp(), sets the file-service base URL,
 * creates a FileManageApi proxy and calls one endpoint. It then applies
 * Transformer.switchSchedulers() and subscribes an RxCommonObserver. On success the observer casts
 * the untyped payload and hands it to one presenter method, and on failure it passes the error
 * text on. Nothing is returned, so callers learn the outcome only through the presenter.
 */
package com.galvera.module_skydrive.function.remote;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_skydrive.function.api.FileManageApi;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean2;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.RequestUploadFileDto;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;
import com.galvera.module_skydrive.function.presenter.UploadPresenter;

public class FileApiRequest {
    public void uploadFile(RequestUploadFileDto requestUploadFileDto, UploadPresenter uploadPresenter){
        // Only this request sets write, read and connect timeouts (each 1000L) and builds its
        // observer with true; the other methods set neither.
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://files.example/api/file-service/")
                .writeTimeout(1000L)
                .readTimeout(1000L)
                .connectTimeout(1000L)
                .createSApi(FileManageApi.class)
                .uploadFile(requestUploadFileDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver(true) {
                    @Override
                    protected void onSuccess(Object t) {
                        // The cast expects a UserFileDto; any other payload type throws
                        // ClassCastException inside onSuccess.
                        handleUserFile((UserFileDto) t);
                    }

                    @Override
                    protected void onError(String error) {
                        // Upload errors go to showError, whereas every other method here reports
                        // errors through loadFail.
                        uploadPresenter.showError(error);
                    }

                    // uploadPresenter is captured from the enclosing parameter, which Java
                    // requires to be effectively final for use inside this anonymous observer.
                    protected void handleUserFile(UserFileDto userFileDto){
                        uploadPresenter.showUserFile(userFileDto);
                    }
                });
    }

    /**
     * The endpoint called is deleteFilesAndDirectories with the given dto; its BaseResult goes to
     * showUploadResult.
     */
    public void createDirectory(FileAndDirectoryDto fileAndDirectoryDto, UploadPresenter uploadPresenter){
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://files.example/api/file-service/")
                .createSApi(FileManageApi.class)
                .deleteFilesAndDirectories(fileAndDirectoryDto)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object t) {
                        // Cast to BaseResult; the methods below cast the same way, so a payload of
                        // another type fails with ClassCastException.
                        handleResult((BaseResult) t);
                    }

                    @Override
                    protected void onError(String error) {
                        uploadPresenter.loadFail(error);
                    }

                    protected void handleResult(BaseResult result){
                        uploadPresenter.showUploadResult(result);
                    }
                });
    }

    /**
     * Calls the recycleFile endpoint with the id; the BaseResult goes to showMoveResult.
     */
    public void getFileInfo(long id, UploadPresenter uploadPresenter){
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://files.example/api/file-service/")
                .createSApi(FileManageApi.class)
                .recycleFile(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object t) {
                        handleResult((BaseResult) t);
                    }

                    @Override
                    protected void onError(String error) {
                        uploadPresenter.loadFail(error);
                    }

                    protected void handleResult(BaseResult result){
                        uploadPresenter.showMoveResult(result);
                    }
                });
    }

    /**
     * Calls the emptyTrash endpoint with the id; the BaseResult goes to showRestoreResult.
     */
    public void deleteFile(long id, UploadPresenter uploadPresenter){
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://files.example/api/file-service/")
                .createSApi(FileManageApi.class)
                .emptyTrash(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object t) {
                        handleResult((BaseResult) t);
                    }

                    @Override
                    protected void onError(String error) {
                        uploadPresenter.loadFail(error);
                    }

                    protected void handleResult(BaseResult result){
                        uploadPresenter.showRestoreResult(result);
                    }
                });
    }

    /**
     * Calls the getTrash endpoint with the id and casts its payload to DirectorysAndFilesBean2
     * before passing it to showDirectoryFiles.
     */
    public void getDirectoryFiles(long id, UploadPresenter uploadPresenter){
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://files.example/api/file-service/")
                .createSApi(FileManageApi.class)
                .getTrash(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object t) {
                        handleDirectoryFiles((DirectorysAndFilesBean2) t);
                    }

                    @Override
                    protected void onError(String error) {
                        uploadPresenter.loadFail(error);
                    }

                    protected void handleDirectoryFiles(DirectorysAndFilesBean2 bean){
                        uploadPresenter.showDirectoryFiles(bean);
                    }
                });
    }

    /**
     * Calls the collectFile endpoint with the id; the BaseResult goes to showDeleteResult.
     */
    public void restoreFile(long id, UploadPresenter uploadPresenter){
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://files.example/api/file-service/")
                .createSApi(FileManageApi.class)
                .collectFile(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object t) {
                        handleResult((BaseResult) t);
                    }

                    @Override
                    protected void onError(String error) {
                        uploadPresenter.loadFail(error);
                    }

                    protected void handleResult(BaseResult result){
                        uploadPresenter.showDeleteResult(result);
                    }
                });
    }

    /**
     * Calls the uncollectFile endpoint with the id; the BaseResult goes to showMoveFileResult.
     */
    public void moveFile(long id, UploadPresenter uploadPresenter){
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://files.example/api/file-service/")
                .createSApi(FileManageApi.class)
                .uncollectFile(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object t) {
                        handleResult((BaseResult) t);
                    }

                    @Override
                    protected void onError(String error) {
                        uploadPresenter.loadFail(error);
                    }

                    protected void handleResult(BaseResult result){
                        uploadPresenter.showMoveFileResult(result);
                    }
                });
    }
}
