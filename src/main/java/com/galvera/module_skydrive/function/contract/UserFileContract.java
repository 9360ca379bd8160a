/*
 * Declares the view callbacks for single-file work and a presenter that adds nothing to the base
 * presenter. The view has one callback for a fetched UserFileDto, one BaseResult callback each for
 * copy, move, share, delete and rename, one for a combined directory-and-file listing, and a plain
 * text message hook.
 */
package com.galvera.module_skydrive.function.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_skydrive.function.bean.dto.DirectorysAndFilesBean2;
import com.galvera.module_skydrive.function.bean.dto.UserFileDto;

public interface UserFileContract {

    interface UserFileView extends IBaseView{
        void showUserFile(UserFileDto userFileDto);
        void showCopyResult(BaseResult baseResult);
        void showMoveResult(BaseResult baseResult);
        void showShareResult(BaseResult baseResult);
        void showDeleteResult(BaseResult baseResult);
        void showRenameResult(BaseResult baseResult);
        void showDirectorysAndFiles2(DirectorysAndFilesBean2 directorysAndFilesBean2);

        void showMessage(String msg);
    }

    interface UserFilePresenter extends IBasePresenter{
    }
}
