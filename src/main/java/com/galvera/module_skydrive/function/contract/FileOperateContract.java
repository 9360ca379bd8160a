/*
 * Declares a view with six callbacks, each receiving one list of FileOperateDto action entries to
 * display, and a presenter that adds nothing to the base presenter.
 */
package com.galvera.module_skydrive.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_skydrive.function.bean.dto.FileOperateDto;

import java.util.ArrayList;

public interface FileOperateContract {
    interface FileOperateView extends IBaseView{
        void showDefaultOperates(ArrayList<FileOperateDto> files);
        void showSelectedOperates(ArrayList<FileOperateDto> files);
        void showMoveDeleteOperates(ArrayList<FileOperateDto> files);
        void showMoveDeleteOnlyOperates(ArrayList<FileOperateDto> files);
        void showDownloadCollectOperates(ArrayList<FileOperateDto> files);
        /**
         * Takes the same argument type as its siblings, so the view learns which operation set
         * arrived from the method called, not from the list type.
         */
        void showMoveDeleteOperatesB(ArrayList<FileOperateDto> files);
    }

    interface FileOperatePresenter extends IBasePresenter{

    }
}
