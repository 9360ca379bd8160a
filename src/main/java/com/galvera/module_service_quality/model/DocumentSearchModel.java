/*
 * Searches documents by name, fetches the file record for a document id, and downloads that file
 * into the local document folder. Searches and record lookups go through a freshly built
 * QualityApi client. Downloads use FileDownloader against the file service, with the target path
 * built by documentPath. Both idFileExsite and downloadFile depend on documentPath: a name it
 * rejects reads as a missing file, and the download fails before any network call. Results reach
 * the presenter asynchronously; only idFileExsite returns a value.
 */
package com.galvera.module_service_quality.model;

import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.PathConstant;
import com.galvera.libutils.common.Utils;
import com.galvera.module_service_quality.api.QualityApi;
import com.galvera.module_service_quality.bean.dto.DocumentDto;
import com.galvera.module_service_quality.bean.dto.DocumentFileDto;
import com.galvera.module_service_quality.contract.DocumentSearchContract;
import com.galvera.module_service_quality.presenter.DocumentSearchPresenter;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class DocumentSearchModel implements DocumentSearchContract.Model{

    private DocumentSearchPresenter presenter;

    public DocumentSearchModel(DocumentSearchPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void getDocList(String docName) {
        QualityApi service = RxHttpUtils.getSInstance().saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://isp.airport.example:8000/isp/")
                .createSApi(QualityApi.class);
        service.getDictList(docName)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<List<DocumentDto>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        presenter.getDocListError();
                    }

                    @Override
                    protected void onSuccess(List<DocumentDto> response) {
                       presenter.getDocListSuccess(response);
                    }
                });
    }

    /**
     * Fetches the file record for an id. The returned DocumentFileDto supplies the file name and
     * UUID that idFileExsite and downloadFile read.
     */
    @Override
    public void getfile(Long id) {
        QualityApi service = RxHttpUtils.getSInstance().saveCookie(false)
                .addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("http://isp.airport.example:8000/isp/")
                .createSApi(QualityApi.class);
        service.getFile(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver<DocumentFileDto>() {
                    @Override
                    protected void onError(String errorMsg) {
                       presenter.getFileError();
                    }

                    @Override
                    protected void onSuccess(DocumentFileDto response) {
                      presenter.getFileSuccess(response);
                    }
                });
    }

    /**
     * Builds the local path for a file name and returns it only if its canonical form lies inside
     * the canonical document folder. For example, report.pdf gives the folder plus /report.pdf,
     * whose canonical path starts with the folder plus the separator, so it is returned. A name of
     * ../x resolves to the folder's parent and yields null. The value returned is the joined path,
     * not the canonical one.
     */
    private static String documentPath(String fileName) {
        String path = PathConstant.DOCUMENT_PATH + "/" + fileName;
        try {
            String basePath = new File(PathConstant.DOCUMENT_PATH).getCanonicalPath();
            String filePath = new File(path).getCanonicalPath();
            // Adding the separator makes a sibling folder whose name only starts with the same
            // text fail the prefix test. A base that already ends with a separator, such as a
            // root, is not given a second one.
            if (filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
                return path;
            }
        } catch (IOException e) {
            // Any failure to canonicalise is treated the same as a rejected name.
            return null;
        }
        return null;
    }

    /**
     * True only when the checked path exists on disk. A rejected name gives false, which callers
     * cannot tell apart from an absent file.
     */
    @Override
    public boolean idFileExsite(DocumentFileDto dto) {
        String path= documentPath(dto.getFileName());
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    @Override
    public void downloadFile(DocumentFileDto dto, Context context) {
        String path = documentPath(dto.getFileName());
        if (path == null) {
            presenter.downloadFileError();
            return;
        }
        // The downloader must be set up with a context before getImpl is used. The download URL is
        // the file service path followed by the record's UUID.
        FileDownloader.setup(context);
        FileDownloader.getImpl().create("http://isp.airport.example:8000/sfss/space/"+dto.getFileUUID())
                .setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes,
                                             int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task,
                                         final Throwable ex, final int retryingTimes, final int soFarBytes) {
                    }

                    // Only completion and error reach the presenter; the other listener callbacks,
                    // including progress and retry, do nothing.
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        presenter.downloadFileSuccess(dto);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        presenter.downloadFileError();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
    }
}
