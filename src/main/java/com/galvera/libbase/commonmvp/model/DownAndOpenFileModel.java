/*
 * Opens a local file with an installed app, downloading it first when it is missing. openFile
 * checks the path, opens it through OpenFileAllTypeUtils and reports success or a failure message;
 * if the file is absent, it asks the presenter to download it to that same path. downLoadFile
 * starts a FileDownloader task carrying the stored cookies, and on completion calls
 * presenter.openFile with the saved path, so a successful download loops back into opening.
 * Download errors become a fixed failure message, and the other listener events are ignored.
 */
package com.galvera.libbase.commonmvp.model;

import android.content.Context;

import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.galvera.libbase.commonmvp.contract.DownAndOpenFileContract;
import com.galvera.libbase.commonmvp.presenter.DownAndOpenFilePresenter;
import com.galvera.libutils.common.FileReadUtil;
import com.galvera.libutils.common.LogUtils;
import com.galvera.libutils.common.OpenFileAllTypeUtils;
import com.galvera.libutils.common.Utils;

import java.io.File;

public class DownAndOpenFileModel implements DownAndOpenFileContract.Model {
    /**
     * The type argument serves as the local file path, both for the existence check and for
     * opening.
     */
    @Override
    public void openFile(Context baseActivity, String url, String type, DownAndOpenFilePresenter presenter) {
        //如果当前文件存在直接用应用打开
        if (FileReadUtil.fileIsExists(type)) {
            // Errors while opening are logged and reported to the presenter through loadFail.
            try {
                // Opening uses the application context from Utils, not the passed baseActivity.
                Context context = Utils.getContext();
                String packageName = context.getPackageName();
                OpenFileAllTypeUtils openFileAllTypeUtils = new OpenFileAllTypeUtils(context);
                openFileAllTypeUtils.openFile(new File(type));
                // Success is reported only after openFile returns without throwing.
                presenter.openFileSuccess();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
                presenter.loadFail("打开失败");
            }
        } else {
            //文件不存在还是要下载下来
            presenter.downLoadFile(url, type);
        }
    }

    @Override
    public void downLoadFile(String url, String path, DownAndOpenFilePresenter presenter) {
        //通过FileDownloadListener监听下载的过程
        BaseDownloadTask downloadTask = FileDownloader.getImpl().create(url);
        // Only the name=value part of each stored cookie string is kept, and all of them go out
        // in one Cookie header. For example, "a=1; path=/" contributes only "a=1".
        String cookie = RxHttpsUtilsConfig.getCookieHeader();
        // An empty cookie string adds no header. Calling length() requires getCookieHeader to
        // return a non-null string.
        if (cookie.length() > 0) {
            //设置cookie
            downloadTask.addHeader("Cookie", cookie);
        }

        // The task saves to path, and completed reads it back through task.getPath(), so the file
        // that gets opened is the one just written.
        downloadTask.setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    // The file is not opened here directly. Control goes back through
                    // presenter.openFile with the saved path.
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        //文件下载完成只，可以另一个方法中进行打开
                        presenter.openFile(url, task.getPath());
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    // The throwable is dropped, so the presenter only receives a fixed message
                    // with no cause.
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        presenter.loadFail("下载失败");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                    }
                }).start();
    }
}
