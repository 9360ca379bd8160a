/*
 * Contract for the drive's main screen: navigation to other screens, checking data before a paste,
 * checking a batch delete, downloading and opening files. Model methods other than the four plain
 * navigation calls and moveFileAndDir also take the concrete FileMainIndexPresenter as their last
 * argument. The Presenter's Success methods mostly pair with View callbacks of the same name and
 * argument type. Download is the exception: the presenter's downLoadFileSuccess gets path and
 * name, while the View's simpleDownLoadSuccess gets only the path.
 */
package com.galvera.module_skydrive.function.contract;

import android.content.Context;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirBean;
import com.galvera.module_skydrive.function.bean.dto.FileCheckDataDto;
import com.galvera.module_skydrive.function.bean.dto.FileCheckDeleteDataDto;
import com.galvera.module_skydrive.function.presenter.FileMainIndexPresenter;

import java.util.ArrayList;

public interface FileMainIndexContract {
    interface View extends IBaseView {

        /**
         * 转存粘贴时，检验数据是否合格,通知view层操作ui
         *
         * @param fileCheckDataDto
         */
        void forMatCheckDataSuccess(FileCheckDataDto fileCheckDataDto);

        /**
         * 批量文件目录删除检验成功
         *
         * @param fileCheckDeleteDataDto
         */
        void forMatCheckDeleteDataSuccess(FileCheckDeleteDataDto fileCheckDeleteDataDto);

        /**
         * Carries only the saved path; the file name the presenter's downLoadFileSuccess receives
         * cannot arrive through this callback.
         */
        void simpleDownLoadSuccess(String filePath);


        /**
         * Signals only that opening worked; no path or name comes back with it.
         */
        void openFileSuccess();
    }

    /**
     * Navigation and pop-up methods sit here beside the checking, download and open work;
     * initOrderPop and moveFileAndDir have no Presenter counterpart.
     */
    interface Model {
        /**
         * 跳转到文件类型界面
         */
        void goToFileTypeActivity(int currentItem);

        /**
         * 跳转到文件搜索界面
         */
        void goToSearchActivity();

        /**
         * 跳转到回收站
         */
        void goToTrashActivity();

        /**
         * 跳转到收藏界面
         */
        void goToCollectActivity();

        /**
         * 排序弹框
         */
        void initOrderPop(FileMainIndexPresenter presenter);

        /**
         * 跳转到任务界面
         *
         * @param presenter
         */
        void goToTaskManageActivity(FileMainIndexPresenter presenter);

        /**
         * 全选时，弹出框中显示多个文件夹
         */
        void moveFileAndDir();

        /**
         * 转存页面跳转到选择文件目录
         */
        void goToChooseFolderActivity(ArrayList<FileAndDirBean> files, ArrayList<FileAndDirBean> directoryIds
                , FileMainIndexPresenter presenter);

        /**
         * 转存粘贴时，检验数据是否合格，操作一些列业务
         */
        void forMatCheckData(ArrayList<FileAndDirBean> fileAndDirBeans, FileMainIndexPresenter presenter);


        /**
         * 删除文件接口，请求网络数据处理一系列操作
         *
         * @param files
         * @param directoryIds
         * @param presenter
         */
        void formatCheckDeleteData(ArrayList<FileAndDirBean> files, ArrayList<FileAndDirBean> directoryIds
                , FileMainIndexPresenter presenter);


        /**
         * 下载文件
         *
         * @param fileUrl
         * @param fileName
         * @param presenter
         */
        void downLoadFile(String fileUrl, String fileName, FileMainIndexPresenter presenter);


        /**
         * 打开文件
         *
         * @param context
         * @param filePath
         * @param fileName
         * @param presenter
         */
        void openFile(Context context, String filePath, String fileName, FileMainIndexPresenter presenter);
    }

    /**
     * Its openFile has no Context parameter, while the model's openFile requires one.
     */
    interface Presenter extends IBasePresenter {
        /**
         * Same signature as the model's goToFileTypeActivity, and no presenter is involved, so no
         * result returns to the View through this contract.
         */
        void goToFileTypeActivity(int currentItem);

        void goToSearchActivity();

        void goToTrashActivity();

        void goToCollectActivity();

        /**
         * Takes no argument, yet the model's goToTaskManageActivity must be given the concrete
         * presenter.
         */
        void goToTaskManageActivity();

        /**
         * Files come first, then the directory list; both are ArrayList<FileAndDirBean>, so
         * swapping them still compiles.
         */
        void goToChooseFolderActivity(ArrayList<FileAndDirBean> files, ArrayList<FileAndDirBean> directoryIds);

        /**
         * Takes one mixed list, unlike the delete check, which keeps files and directories apart.
         */
        void forMatCheckData(ArrayList<FileAndDirBean> copyFiles);

        /**
         * Its FileCheckDataDto argument is the same type the View's forMatCheckDataSuccess takes.
         */
        void forMatCheckDataSuccess(FileCheckDataDto fileCheckDataDto);

        //删除联网成功通知view层操作回调
        void forMatCheckDeleteDataSuccess(FileCheckDeleteDataDto fileCheckDeleteDataDto);

        /**
         * Keep the files-then-directories order used by the model's formatCheckDeleteData; both
         * lists share one type, so the compiler will not catch a swap.
         */
        void formatCheckDeleteData(ArrayList<FileAndDirBean> selectFiles,
                                   ArrayList<FileAndDirBean> selectFileDirs);


        /**
         * 下载文件
         */
        void downLoadFile(String fileUrl, String fileName);

        //下载成功通知view层
        void downLoadFileSuccess(String filePath, String fileName);

        /**
         * 打开文件成功，通知view层
         */
        void openFileSuccess();

        //打开文件
        void openFile(String filePath, String fileName);
    }
}
