/*
 * Searches documents, fetches a document's latest file record and downloads that file to local
 * storage for DocumentView. searchDocuments and loadDocument go through the shared RxHttp helper
 * with the service cookie header and the isp base URL, and loadDocument hands the returned
 * DocumentFileDto to view.openFile. isFileCached and openFile both map the file name to a local
 * path through resolveDocumentPath. That helper yields null when the name would land outside the
 * document folder, and then neither method touches a file. openFile downloads by the file's UUID
 * with FileDownloader and reports completion or error back to the view.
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
import com.galvera.module_service_quality.contract.DocumentContract;
import com.galvera.module_service_quality.view.DocumentView;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class DocumentPresenter implements DocumentContract.Presenter {

    private DocumentView view;

    public DocumentPresenter(DocumentView view){
        this.view = view;
    }

    /**
     * Searches documents by name and passes the matches to showDocuments as received.
     */
    @Override
    public void searchDocuments(String name) {
        RxHttpsUtilsConfig.getSingRxHttp(false).
                addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service","service_cookie"))
                .baseUrl("https://isp.airport.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getDocumentsByName(name)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){
                    @Override
                    protected void onSuccess(Object response) {
                        onResult((List<DocumentDto>) response);
                    }

                    @Override
                    protected void onError(String msg) {
                        view.showLoading();
                    }

                    protected void onResult(List<DocumentDto> response){
                        view.showDocuments(response);
                    }
                });
    }

    /**
     * Fetches the newest file record for a document id. Any failure is shown as the file not being
     * on the server.
     */
    @Override
    public void loadDocument(Long id) {
        RxHttpsUtilsConfig.getSingRxHttp(false).
                addHeaders(CookieUtils.getServiceCookie(Utils.getContext(), "Apses_service","service_cookie"))
                .baseUrl("https://isp.airport.example:8000/isp/")
                .createSApi(ServiceQualityApi.class)
                .getLastDocumentFile(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxServiceCommonObserver(){

                    @Override
                    protected void onSuccess(Object response) {
                        onResult((DocumentFileDto) response);
                    }

                    @Override
                    protected void onError(String msg) {
                        view.showNotOnServer();
                    }

                    protected void onResult(DocumentFileDto response){
                        view.openFile(response);
                    }
                });
    }

    /**
     * Returns true only if the name resolves inside the document folder and a file already exists
     * there. A rejected name counts as not cached.
     */
    @Override
    public boolean isFileCached(DocumentFileDto documentFileDto) {
        String path = resolveDocumentPath(documentFileDto.getFileName());
        if(path == null){
            return false;
        }

        File file = new File(path);
        if(file.exists()){
            return true;
        }
        return false;
    }

    /**
     * Downloads the file into the resolved local path. A rejected name only hides the loading
     * indicator and starts no download. documentFileDto is final so the anonymous listener can use
     * it.
     */
    @Override
    public void openFile(final DocumentFileDto documentFileDto, Context context) {
        String path = resolveDocumentPath(documentFileDto.getFileName());
        if(path == null){
            view.hideLoading();
            return;
        }
        // setup runs before getImpl so the downloader has a context when the task is created. It
        // is repeated on each call.
        FileDownloader.setup(context);
        // The download URL is the fixed space endpoint followed by the file's UUID; the file name
        // only decides where the file is stored.
        FileDownloader.getImpl().create("https://isp.airport.example:8000/sfss/space/"+documentFileDto.getFileUUID())
                .setPath(path)
                .setListener(new FileDownloadListener() {

                    // FileDownloadListener declares these callbacks abstract, so the unused ones
                    // stay empty; only completed and error reach the view.
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        view.deleteDocument(documentFileDto);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        view.hideLoading();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                    }
                }).start();
    }

    /**
     * Builds the local path of a document file, or returns null if it lies outside the document folder.
     */
    private static String resolveDocumentPath(String fileName) {
        String path = PathConstant.DOCUMENT_PATH+"/"+fileName;
        try {
            // Both sides are canonicalized so that ".." segments and symbolic links are resolved
            // before comparing. For example, if the folder resolves to /data/docs, "a.pdf" gives
            // /data/docs/a.pdf and passes, while "../a.pdf" gives /data/a.pdf and returns null.
            String basePath = new File(PathConstant.DOCUMENT_PATH+"/").getCanonicalPath();
            // The trailing separator keeps a sibling such as /data/docs2/a.pdf from matching the
            // folder /data/docs.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            String filePath = new File(path).getCanonicalPath();
            // The length check needs at least one character after the prefix, so a path equal to
            // the prefix itself is rejected.
            if(filePath.startsWith(prefix) && filePath.length() > prefix.length()){
                // The path as built, not its canonical form, is returned; the canonical form is
                // used only for the check.
                return path;
            }
        } catch (IOException e) {
            // An I/O error while resolving either path counts as a rejection and leads to the null
            // below.
            e.printStackTrace();
        }
        return null;
    }

}
