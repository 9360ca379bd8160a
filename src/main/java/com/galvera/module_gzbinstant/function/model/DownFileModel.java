/*
 * Starts one FileDownloader task per call that writes url to filepath. When it finishes it gives
 * the presenter the url and the task's path, and on an error it sends a fixed failure message.
 * Pending, progress, paused and warn events are ignored.
 */
package com.galvera.module_gzbinstant.function.model;

import com.galvera.module_gzbinstant.function.contract.DownFileContract;
import com.galvera.module_gzbinstant.function.presenter.DownFilePresenter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * 把文件下载到指定路径,完成后把地址和本地路径交给 presenter
 */
public class DownFileModel implements DownFileContract.Model {
    @Override
    public void downLoadFile(String url, String filepath, DownFilePresenter presenter) {
        FileDownloader.getImpl().create(url).setPath(filepath)
                .setListener(new FileDownloadListener() {
                    // Empty bodies, so no progress or state change before the end reaches the
                    // presenter.
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Passes the url back with the path so the presenter can tell which
                        // download finished.
                        presenter.downLoadFileSuccess(url, task.getPath());
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // The Throwable is dropped, so the presenter learns only that the download
                        // failed, not why.
                        presenter.loadFail("下载失败");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
    }
}
