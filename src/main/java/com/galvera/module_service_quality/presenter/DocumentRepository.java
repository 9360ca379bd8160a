/*
 * Lists documents, fetches a document's latest file record, checks for a local copy and downloads
 * files into the local document directory, reporting to the DocumentFilePresenter held in view.
 * The two network lookups use the shared request chain and answer through observer callbacks,
 * while openFile uses FileDownloader and answers through its listener. isFileCached and openFile
 * both pass the file name through resolveDocumentPath, so a name that resolves outside the
 * document directory is neither checked on disk nor written to. All view calls happen
 * asynchronously after the public methods return, except for the early exit in openFile.
 */
package com.galvera.module_service_quality.presenter;

import android.content.Context;

import com.allen.library.interceptor.Transformer;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.galvera.libbase.base.rxhttp.RxServiceCommonObserver;
import com.galvera.libutils.common.CookieUtils;
import com.galvera.libutils.common.PathConstant;
import com.galvera.libutils.common.Utils;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_service_quality.api.ServiceQualityApi;
import com.galvera.module_service_quality.bean.dto.DocumentDto;
import com.galvera.module_service_quality.bean.dto.DocumentFileDto;
import com.galvera.module_service_quality.contract.DocumentPageContract;
import com.galvera.module_service_quality.presenter2.DocumentFilePresenter;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class DocumentRepository implements DocumentPageContract.Presenter {
    private DocumentFilePresenter view;

    public DocumentRepository(DocumentFilePresenter view) {
        this.view = view;
    }

    @Override
    public void renameDocument(String parentUUID, String typeName) {
        // The API takes the type name before the parent UUID, which is the reverse of this
        // method's parameter order.
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getDocuments(typeName, parentUUID)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object dto) {
                        // Unchecked cast to a list of DocumentDto; a non-List payload fails here,
                        // while mistyped elements fail only when used.
                        handleDocuments((List<DocumentDto>) dto);
                    }

                    @Override
                    protected void onError(String message) {
                        // On failure only the loading state is cleared; no list reaches the view.
                        view.hideLoading();
                    }

                    protected void handleDocuments(List<DocumentDto> documents) {
                        view.showDocuments(documents);
                    }
                });
    }

    @Override
    public void loadDocument(Long juId) {
        RxHttpsUtilsConfig.getSingRxHttp(false).addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service", "service_cookie"))
                .baseUrl("https://portal.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getLastDocumentFile(juId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver() {

                    @Override
                    protected void onSuccess(Object dto) {
                        handleDocument((DocumentFileDto) dto);
                    }

                    @Override
                    protected void onError(String message) {
                        // Every failure of this lookup is reported as the file being absent on the
                        // server, whatever the error message says.
                        view.showNotOnServer();
                    }

                    protected void handleDocument(DocumentFileDto document) {
                        view.openFile(document);
                    }
                });
    }

    @Override
    public boolean isFileCached(DocumentFileDto document) {
        String filePath = resolveDocumentPath(document.getFileName());
        // A null path means the name escaped the document directory or canonicalization failed;
        // both count as not cached instead of throwing.
        if (filePath == null) {
            return false;
        }
        return new File(filePath).exists();
    }

    /**
     * Returns the joined, non-canonical path only when its canonical form lies inside the
     * canonical document directory. Example: with a directory of /data/docs, "a.pdf" gives
     * /data/docs/a.pdf, while "../b.pdf" canonicalizes to /data/b.pdf, fails the prefix test and
     * gives null. A null name is concatenated as the text "null" and is therefore accepted.
     */
    private static String resolveDocumentPath(String fileName) {
        String filePath = PathConstant.DOCUMENT_PATH + "/" + fileName;
        try {
            String basePath = new File(PathConstant.DOCUMENT_PATH + "/").getCanonicalPath();
            // The trailing separator makes a sibling such as /data/docs2/x fail the test against
            // /data/docs; the endsWith check avoids a doubled separator when the base already ends
            // with one.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            if (new File(filePath).getCanonicalPath().startsWith(prefix)) {
                return filePath;
            }
        } catch (IOException e) {
            // An I/O failure while canonicalizing is treated the same as a path outside the
            // directory.
            return null;
        }
        return null;
    }

    @Override
    public void openFile(DocumentFileDto document, Context context) {
        String filePath = resolveDocumentPath(document.getFileName());
        // A rejected name stops before any download is created, and the view is only told to hide
        // loading.
        if (filePath == null) {
            view.hideLoading();
            return;
        }
        // FileDownloader needs setup with a context before getImpl is used; doing it on each call
        // means callers need no separate initialization step.
        FileDownloader.setup(context);
        // The remote address is built from the file's UUID, while the local target comes from its
        // file name, so both must be set on the DTO.
        FileDownloader.getImpl().create("https://portal.example:8000/sfss/space/" + document.getFileUUID())
                .setPath(filePath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask baseDownloadTask, int i, int i1) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask baseDownloadTask, int i, int i1) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask baseDownloadTask) {
                        // A finished download is reported through view.deleteDocument with the
                        // same DTO passed to openFile.
                        view.deleteDocument(document);
                    }

                    @Override
                    protected void paused(BaseDownloadTask baseDownloadTask, int i, int i1) {

                    }

                    @Override
                    protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
                        // Download failures only clear the loading state; the throwable is not
                        // passed on.
                        view.hideLoading();
                    }

                    @Override
                    protected void warn(BaseDownloadTask baseDownloadTask) {

                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask baseDownloadTask) {

                    }
                }).start();
    }
}
