/*
 * Contract for managing directories and files: creating, renaming, deleting, restoring, moving,
 * listing a directory's contents and searching by name or type. Every Presenter request has a
 * partner named with Success appended, and the View declares those same nine Success callbacks
 * with matching argument types. Each Model method takes the concrete FileManagePresenter as its
 * last argument. Payload types match what SkyDriveApi returns for the same operation, such as
 * PageUserFileBean for both searches and FileDirectoryDto for creating or renaming a directory.
 */
package com.galvera.module_skydrive.function.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean;
import com.galvera.module_skydrive.function.bean.dto.FileAndDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.FileDirectoryDto;
import com.galvera.module_skydrive.function.bean.dto.PageUserFileBean;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;
import com.galvera.module_skydrive.function.presenter.FileManagePresenter;

public interface FileManageContract {
    /**
     * Delete and restore give the View only a BaseResult, not the changed entry.
     */
    interface View extends IBaseView {
        void addDirectorySuccess(FileDirectoryDto fileDirectoryDto);

        /**
         * 操作回收站、删除能否删除成功
         *
         * @param deleteResult
         */
        void deleteDirectorySuccess(BaseResult deleteResult);

        /**
         * Shares BaseResult with deleteDirectorySuccess, so only the callback chosen tells the
         * View which operation finished.
         */
        void restoreDirectorySuccess(BaseResult deleteResult);

        void renameFileSuccess(UserFileDto userFileDto);

        void renameDirectorySuccess(FileDirectoryDto fileDirectoryDto);

        /**
         * Both searches deliver the same PageUserFileBean page type.
         */
        void findUserFilesByNameSuccess(PageUserFileBean pageUserFileBean);

        void findUserFilesByTypeSuccess(PageUserFileBean pageUserFileBean);

        void getSubDirectoryAndFilesSuccess(DirectorysAndFilesBean directorysAndFilesBean);

        void moveFilesAndDirectoriesBatchesSuccess(BaseResult baseResult);
    }

    /**
     * Argument order here differs from the Presenter's for renameDirectory, renameFile and
     * findUserFilesByType; all the ids are long, so a swapped pair still compiles.
     */
    interface Model {

        /**
         * 批量文件移动接口
         *
         * @param fileAndDirectoryDto
         * @param presenter
         */
        void moveFilesAndDirectoriesBatches(FileAndDirectoryDto fileAndDirectoryDto, FileManagePresenter presenter);

        /**
         * Only a sort field name passes through this layer; no direction value is given.
         */
        void getSubDirectoryAndFiles(long directoryId, long userId, String field, FileManagePresenter presenter);

        /**
         * @param file
         * @param order      排序方式为：正序或者逆序
         * @param direction1 升降序，如通过 leveled 升序获取文件目录列表
         * @param fileType
         * @param page
         * @param pageNum
         * @param presenter
         */
        void findUserFilesByName(String order, String direction1, String file,
                                 long fileType, int page, int pageNum, FileManagePresenter presenter);

        /**
         * userId comes before fileType, the reverse of the Presenter: a presenter call (3, 42, 1,
         * 20) for type 3 and user 42 must reach this method as (42, 3, 1, 20).
         */
        void findUserFilesByType(long userId, long fileType, int page, int pageNum,
                                 FileManagePresenter presenter);

        /**
         * 重命名文件夹
         *
         * @param dirId
         * @param directoryName
         * @param presenter
         */
        void renameDirectory(long dirId, long userId, String directoryName, FileManagePresenter presenter);

        /**
         * 重命名文件
         *
         * @param userId
         * @param fileId
         * @param name
         * @param presenter
         */
        void renameFile(long userId, long fileId, String name, FileManagePresenter presenter);

        /**
         * Order matches the Presenter's addDirectory and the form fields of
         * SkyDriveApi.addDirectory: name, parent id, user id.
         */
        void addDirectory(String directoryName, long parentId, long userId, FileManagePresenter presenter);

        void deleteDirectory(long directoryId, long userId,
                             FileManagePresenter presenter);

        void restoreDirectory(long directoryId, long userId,
                              FileManagePresenter presenter);


    }

    /**
     * Each request is paired with a Success method whose argument type equals that of the View
     * callback of the same name.
     */
    interface Presenter extends IBasePresenter {
        void moveFilesAndDirectoriesBatches(FileAndDirectoryDto fileAndDirectoryDto);

        void moveFilesAndDirectoriesBatchesSuccess(BaseResult baseResult);

        void getSubDirectoryAndFiles(long directoryId, long userId, String field);

        void getSubDirectoryAndFilesSuccess(DirectorysAndFilesBean directorysAndFilesBean);

        /**
         * The name sits between the two ids here, while the model expects (dirId, userId, name).
         */
        void renameDirectory(long dirId, String directoryName, long userId);

        void renameDirectorySuccess(FileDirectoryDto fileDirectoryDto);

        /**
         * fileId leads here but the model takes userId first: renameFile(7, "a.txt", 42) for file
         * 7 and user 42 maps to the model's renameFile(42, 7, "a.txt", presenter).
         */
        void renameFile(long fileId, String name, long userId);

        void renameFileSuccess(UserFileDto userFileDto);

        void findUserFilesByName(String order, String direction, String file, long userId, int page, int pageNum);

        void findUserFilesByNameSuccess(PageUserFileBean pageUserFileBean);

        void findUserFilesByType(long fileType, long userId, int page, int pageNum);

        void findUserFilesByTypeSuccess(PageUserFileBean pageUserFileBean);

        void deleteDirectory(long directoryId, long userId);

        void deleteDirectorySuccess(BaseResult deleteResult);

        void restoreDirectory(long directoryId, long userId);

        void restoreDirectorySuccess(BaseResult deleteResult);

        void addDirectory(String directoryName, long parentId, long userId);

        void addDirectorySuccess(FileDirectoryDto fileDirectoryDto);
    }
}
