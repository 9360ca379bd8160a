/*
 * Queries a file service and reports results to FileManagePresenter: one method lists a
 * directory's subdirectories and files, one pages through files of a given type, and one pages
 * through a name search. Each builds the FriendCircleApi proxy against the file-service base URL,
 * subscribes, and sends the returned bean to the matching success method or the error text to
 * loadFail.
 */
package com.galvera.module_friendcircle.function.model;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_friendcircle.function.api.FriendCircleApi;
import com.galvera.module_friendcircle.function.bean.dto.DirectorysAndFilesBean;
import com.galvera.module_friendcircle.function.bean.dto.PageUserFileBean;
import com.galvera.module_friendcircle.function.contract.FileManageContract;
import com.galvera.module_friendcircle.function.presenter.FileManagePresenter;

/**
 * 文件管理模块
 */
public class FileManageModel implements FileManageContract.Model {

    @Override
    public void getSubDirectoryAndFiles(long userId, long parentId, String orderBy, FileManagePresenter fileManagePresenter) {
        // orderBy chooses the sort field, while the direction is fixed to "asc" here, so callers
        // cannot request descending order through this method.
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/file-service/")
                .createSApi(FriendCircleApi.class)
                .getSubDirectoryAndFiles(userId, parentId, orderBy, "asc")
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<DirectorysAndFilesBean>() {
                    @Override
                    protected void onError(String error) {
                        fileManagePresenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(DirectorysAndFilesBean directorysAndFilesBean) {
                        // The DirectorysAndFilesBean is forwarded whole; splitting it into folders
                        // and files is left to the presenter.
                        fileManagePresenter.getSubDirectoryAndFilesSuccess(directorysAndFilesBean);
                    }
                });
    }

    /**
     * pageNum and pageSize are passed straight through; no paging arithmetic is done here, and the
     * PageUserFileBean is forwarded whole.
     */
    @Override
    public void findUserFilesByType(long userId, long type, final int pageNum, int pageSize, FileManagePresenter fileManagePresenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/file-service/")
                .createSApi(FriendCircleApi.class)
                .findUserFilesByType(userId, type, pageNum, pageSize)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<PageUserFileBean>() {
                    @Override
                    protected void onError(String error) {
                        fileManagePresenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(PageUserFileBean pageUserFileBean) {
                        // Type listing and name search both return PageUserFileBean but report to
                        // different presenter methods, which lets the presenter tell the two
                        // result sets apart.
                        fileManagePresenter.findUserFilesByTypeSuccess(pageUserFileBean);
                    }
                });
    }

    /**
     * terminalType, term, orderBy, parentId, pageNum and pageSize are sent in that order; term is
     * not checked here, so an empty term goes to the server as given.
     */
    @Override
    public void findUserFilesByName(String terminalType, String term, String orderBy, long parentId, final int pageNum, int pageSize, FileManagePresenter fileManagePresenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("https://gateway.example/api/file-service/")
                .createSApi(FriendCircleApi.class)
                .findUserFilesByName(terminalType, term, orderBy, parentId, pageNum, pageSize)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<PageUserFileBean>() {
                    @Override
                    protected void onError(String error) {
                        fileManagePresenter.loadFail(error);
                    }

                    @Override
                    protected void onSuccess(PageUserFileBean pageUserFileBean) {
                        fileManagePresenter.findUserFilesByNameSuccess(pageUserFileBean);
                    }
                });
    }
}
