/*
 * Declares the view-presenter pair for directory browsing. The view has one callback per kind of
 * server response: directory trees, paged and searched file lists, single files, combined
 * directory-and-file listings and operation results. The presenter adds nothing to the base
 * presenter.
 */
package com.galvera.module_skydrive.function.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean;
import com.galvera.module_skydrive.function.bean.dto.FileDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.PageUserFileBean;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;

public interface DirectoryContract {

    interface DirectoryView extends IBaseView{
        void showDirectory(FileDirectoryDto fileDirectoryDto);
        void showPageUserFiles(PageUserFileBean pageUserFileBean);
        void showUserFiles(UserFileDto userFileDto);
        void showResult(BaseResult baseResult);

        /**
         * 获取文件目录列表
         * @param directorysAndFilesBeans
         */
        void showDirectorysAndFiles(DirectorysAndFilesBean directorysAndFilesBeans);

        /**
         * Shares the BaseResult type with showResult, so an implementation can tell the two
         * outcomes apart only by which callback is invoked.
         */
        void showOperateResult(BaseResult baseResult);

        void showDirectoryContents(FileDirectoryDto fileDirectoryDto);

        void showSearchResults(PageUserFileBean pageUserFileBean);
    }
    interface DirectoryPresenter extends IBasePresenter{
    }


}
