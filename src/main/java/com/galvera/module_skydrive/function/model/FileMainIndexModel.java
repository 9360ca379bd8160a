/*
 * Carries out the actions of the main file-index screen for its presenter: opening the search,
 * collect, trash, by-type, choose-folder and download-list screens, splitting a checked selection
 * into directories and files, collecting IDs for deletion, and opening or downloading files. Every
 * navigation method launches from the activity ViewManager reports as current and does nothing
 * when that is null. Results go back through presenter callbacks rather than return values.
 * openFile and downLoadFile are linked through the presenter: a missing local file leads to
 * presenter.downLoadFile, and a completed download calls presenter.openFile with the saved path.
 */
package com.galvera.module_skydrive.function.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.galvera.libbase.base.ViewManager;
import com.galvera.libutils.common.FileReadUtil;
import com.galvera.libutils.common.OpenFileAllTypeUtils;
import com.galvera.module_skydrive.function.Constant.SkyDriveConstant;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirBean;
import com.galvera.module_skydrive.function.bean.dto.FileCheckDataDto;
import com.galvera.module_skydrive.function.bean.dto.FileCheckDeleteDataDto;
import com.galvera.module_skydrive.function.contract.FileMainIndexContract;
import com.galvera.module_skydrive.function.presenter.FileMainIndexPresenter;
import com.galvera.module_skydrive.function.ui.activity.ChooseFolderActivity;
import com.galvera.module_skydrive.function.ui.activity.CollectActivity;
import com.galvera.module_skydrive.function.ui.activity.DownLoadListActivity;
import com.galvera.module_skydrive.function.ui.activity.FileByTypeActivity;
import com.galvera.module_skydrive.function.ui.activity.SearchActivity;
import com.galvera.module_skydrive.function.ui.activity.TrashActivity;

import java.io.File;
import java.util.ArrayList;

public class FileMainIndexModel implements FileMainIndexContract.Model {

    @Override
    public void goToSearchActivity() {
        Activity activity= ViewManager.getInstance().currentActivity();
        if(activity!=null){
            Intent intent=new Intent(activity, SearchActivity.class);
            // Launched for a result so the search screen's answer comes back to the current
            // activity's onActivityResult under REQUEST_SEARCH.
            activity.startActivityForResult(intent,SkyDriveConstant.REQUEST_SEARCH);
        }
    }

    @Override
    public void goToCollectActivity() {
        Activity activity= ViewManager.getInstance().currentActivity();
        if(activity!=null){
            Intent intent=new Intent(activity, CollectActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void goToTrashActivity() {
        Activity activity= ViewManager.getInstance().currentActivity();
        if(activity!=null){
            Intent intent=new Intent(activity, TrashActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void goToFileTypeActivity(int type) {
        Activity activity= ViewManager.getInstance().currentActivity();
        if(activity!=null){
            Intent intent=new Intent(activity, FileByTypeActivity.class);
            // The int goes in under the key "type"; the receiving screen sees it only if it reads
            // that same key.
            intent.putExtra("type",type);
            activity.startActivity(intent);
        }
    }

    @Override
    public void forMatCheckData(ArrayList<FileAndDirBean> checkData, FileMainIndexPresenter presenter) {
        ArrayList<FileAndDirBean> dirChecks=new ArrayList<>();
        ArrayList<FileAndDirBean> fileChecks=new ArrayList<>();
        if(checkData!=null&&checkData.size()>0){
            dirChecks.clear();
            if(checkData!=null&&checkData.size()>0){
                for (int i=0;i<checkData.size();i++){
                    FileAndDirBean node=checkData.get(i);
                    if(node.getType() == 1){
                        dirChecks.add(node);
                    }
                }
            }
            fileChecks.clear();
            if(checkData!=null&&checkData.size()>0){
                for (int i=0;i<checkData.size();i++){
                    FileAndDirBean node=checkData.get(i);
                    if(node.getType() != 1){
                        fileChecks.add(node);
                    }
                }
            }
        }
        FileCheckDataDto fileCheckDataDto=new FileCheckDataDto();
        fileCheckDataDto.setDirChecks(dirChecks);
        fileCheckDataDto.setFileChecks(fileChecks);
        presenter.forMatCheckDataSuccess(fileCheckDataDto);
    }

    @Override
    public void formatCheckDeleteData(ArrayList<FileAndDirBean> checkDir, ArrayList<FileAndDirBean> checkFile, FileMainIndexPresenter presenter) {
        ArrayList<Long> deletDirs=new ArrayList<>();
        ArrayList<Long> deletFiles=new ArrayList<>();
        deletDirs.clear();
        deletFiles.clear();
        if(checkDir!=null&&checkDir.size()>0){
            for (int i=0;i<checkDir.size();i++){
                deletDirs.add(checkDir.get(i).getId());
            }
        }
        if(checkFile!=null&&checkFile.size()>0){
            for (int i=0;i<checkFile.size();i++){
                deletFiles.add(checkFile.get(i).getId());
            }
        }
        FileCheckDeleteDataDto fileCheckDeleteDataDto=new FileCheckDeleteDataDto();
        fileCheckDeleteDataDto.setDeletDirs(deletDirs);
        fileCheckDeleteDataDto.setDeletFiles(deletFiles);
        presenter.forMatCheckDeleteDataSuccess(fileCheckDeleteDataDto);
    }

    @Override
    public void moveFileAndDir() {

    }

    @Override
    public void goToChooseFolderActivity(ArrayList<FileAndDirBean> checkDirs, ArrayList<FileAndDirBean> checkFiles, FileMainIndexPresenter presenter) {
        Activity activity= ViewManager.getInstance().currentActivity();
        if(activity!=null){
            Intent intent=new Intent(activity, ChooseFolderActivity.class);
            intent.putExtra("checkDirs",checkDirs);
            intent.putExtra("checkFiles",checkFiles);
            activity.startActivityForResult(intent,SkyDriveConstant.REQUEST_MOVE);
        }
    }

    @Override
    public void goToTaskManageActivity(FileMainIndexPresenter presenter) {
        Activity activity= ViewManager.getInstance().currentActivity();
        if(activity!=null){
            Intent intent=new Intent(activity, DownLoadListActivity.class);
            // A fixed label is passed under "manageType" for the download-list screen to read.
            intent.putExtra("manageType","下载文件");
            activity.startActivity(intent);
        }
    }

    @Override
    public void openFile(Context context,String url, String filePath, FileMainIndexPresenter presenter) {
            if (FileReadUtil.fileIsExists(filePath)) {
                new OpenFileAllTypeUtils(context).openFile(new File(filePath));
                presenter.openFileSuccess();
            } else {
                presenter.downLoadFile(url,filePath);
            }
    }

    @Override
    public void downLoadFile(String url,String path,FileMainIndexPresenter presenter) {
        BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(url);
        String cookieHeader = RxHttpsUtilsConfig.getCookieHeader();
        // Calling isEmpty requires getCookieHeader to return a non-null string; an empty header
        // means no Cookie header is sent.
        if (!cookieHeader.isEmpty()) baseDownloadTask.addHeader("Cookie", cookieHeader);
        // setWifiRequired(true) keeps the task from proceeding over a non-Wi-Fi connection.
        baseDownloadTask.setWifiRequired(true).setPath(path).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Dividing as double keeps the fraction before scaling: 512 of 2048 bytes gives
                // 0.25 * 100 = 25, where int division would give 0.
                int progress = (int) ((double) soFarBytes / totalBytes * 100);

            }
            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // task.getPath() is the location the file was saved to, so the presenter can open
                // the downloaded copy.
                presenter.openFile(url,task.getPath());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // Any download failure is reported with one fixed message; the Throwable is not
                // passed on.
                presenter.loadFail("下载失败");
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        }).start();
    }

    @Override
    public void initOrderPop(FileMainIndexPresenter presenter) {

    }
}
