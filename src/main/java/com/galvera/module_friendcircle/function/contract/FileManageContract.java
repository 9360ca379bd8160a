/*
 * Roles for browsing a user's files: listing by type, fuzzy search by name within a path and
 * directory, and fetching a directory's subdirectories and files. Listing and search both answer
 * with a PageUserFileBean, and the directory fetch answers with a DirectorysAndFilesBean. Each
 * result is relayed through a presenter Success method that the View mirrors.
 */
package com.galvera.module_friendcircle.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_friendcircle.function.bean.dto.DirectorysAndFilesBean;
import com.galvera.module_friendcircle.function.bean.dto.PageUserFileBean;
import com.galvera.module_friendcircle.function.presenter.FileManagePresenter;

public interface FileManageContract {

    interface View extends IBaseView{

        //显示文件
        void findUserFilesByTypeSuccess(PageUserFileBean pageUserFileBean);

        //文件模糊查询
        void findUserFilesByNameSuccess(PageUserFileBean pageUserFileBean);

        //获取子目录和文件列表
        void getSubDirectoryAndFilesSuccess(DirectorysAndFilesBean directorysAndFilesBean);

    }

    interface Presenter extends IBasePresenter{

        /**
         * The argument order differs from the Model. Here userId comes before id, while
         * Model.findUserFilesByType takes parentDirectoryId before userId, so swap them when
         * forwarding. Both are longs, so a wrong order still compiles.
         */
        void findUserFilesByType(long userId,long id,int flag,int isTrash);
        void findUserFilesByTypeSuccess(PageUserFileBean pageUserFileBean);

        //文件模糊查询
        void findUserFilesByName(String path,String directoryName,String fuzzyQueryKey,long userId,
                                 int flag, int isTrash);
        void findUserFilesByNameSuccess(PageUserFileBean pageUserFileBean);

        //获取子目录和文件列表
        void getSubDirectoryAndFiles(long parentDirectoryId,long userId,String path);
        void getSubDirectoryAndFilesSuccess(DirectorysAndFilesBean directorysAndFilesBean);


    }

    interface Model{

        void findUserFilesByType(long parentDirectoryId,long userId,int flag,int isTrash,FileManagePresenter fileManagePresenter);

        //文件模糊查询
        void findUserFilesByName(String path,String directoryName,String fuzzyQueryKey,long userId,
                                 int flag,int isTrash,FileManagePresenter fileManagePresenter);

        //获取子目录和文件列表
        void getSubDirectoryAndFiles(long parentDirectoryId,long userId,String path,FileManagePresenter fileManagePresenter);
    }
}
