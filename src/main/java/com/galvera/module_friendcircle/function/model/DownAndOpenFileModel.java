/*
 * Opens a local file, downloading it first when it is missing. openFile checks localpath: if the
 * file exists it is opened with OpenFileAllTypeUtils and openFileSuccess is reported, otherwise
 * the presenter's downLoadFile is asked to fetch url into that path. downLoadFile runs a
 * FileDownloader task carrying the current cookie header and, on completion, hands the saved path
 * back to the presenter's openFile.
 */
package com.galvera.module_friendcircle.function.model;

import android.content.Context;

import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.galvera.libutils.common.FileReadUtil;
import com.galvera.libutils.common.OpenFileAllTypeUtils;
import com.galvera.module_friendcircle.function.contract.DownAndOpenFileContract;
import com.galvera.module_friendcircle.function.presenter.DownAndOpenFilePresenter;

import java.io.File;

/**
 * 下载并打开文件的实现
 */
public class DownAndOpenFileModel implements DownAndOpenFileContract.Model {

    /**
     * 打开文件
     *
     * @param localpath 本地Path
     */
    @Override
    public void openFile(Context context, String url, String localpath, DownAndOpenFilePresenter downAndOpenFilePresenter) {
        // Existence is judged only by localpath; url is used only when the file has to be fetched.
        if (FileReadUtil.fileIsExists(localpath)){//如果文件存在
            OpenFileAllTypeUtils openFileAllTypeUtils = new OpenFileAllTypeUtils(context);
            File file = new File(localpath);
            openFileAllTypeUtils.openFile(file);
            downAndOpenFilePresenter.openFileSuccess();
        }else {//文件不存在 -->则去下载
            downAndOpenFilePresenter.downLoadFile(url, localpath);
        }
    }

    @Override
    public void downLoadFile(String url, String path, DownAndOpenFilePresenter downAndOpenFilePresenter) {

        FileDownloader downloader = FileDownloader.getImpl();
        BaseDownloadTask task = downloader.create(url);

        //生成cookie 添加
        String cookieHeader = RxHttpsUtilsConfig.getCookieHeader();
        // The Cookie header is added only when there is one, so a download without a cookie string
        // goes out with no Cookie header at all.
        if (!cookieHeader.isEmpty()) task.addHeader("Cookie", cookieHeader);

        // The file is written to path, and completed later reads it back through task.getPath(),
        // so the file is opened from where this task saved it.
        task.setPath(path)
                .setListener(new FileDownloadListener() {
                    // Pending, progress, block-complete, paused and warn are ignored; only
                    // completed and error reach the presenter.
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        downAndOpenFilePresenter.openFile(url, task.getPath());
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // The Throwable is dropped and the presenter receives a fixed message, so
                        // the cause of the failure is not passed on.
                        downAndOpenFilePresenter.loadFail("下载失败");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                })
                .start();
    }
}
