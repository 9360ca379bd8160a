/*
 * Supplies FileOperateDto lists in six variants: a default set and sets for one file, several
 * files, one folder, several folders, and files mixed with folders. Each variant is a chain of
 * same-named methods: a Presenter request, a Model method taking the concrete
 * FileOperateGridPresenter, and a Success method on both Presenter and View carrying the list.
 */
package com.galvera.module_skydrive.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_skydrive.function.bean.dto.FileOperateDto;
import com.galvera.module_skydrive.function.presenter.FileOperateGridPresenter;

import java.util.ArrayList;

public interface FileOperateGridContract {
    /**
     * All six callbacks have identical signatures, so only the method called tells the View which
     * selection case a list belongs to.
     */
    interface View extends IBaseView {
        void getOperateGridDataSuccess(ArrayList<FileOperateDto> fileOperateDtoArrayList);

        void getOperateGridDataChooseOneFileSuccess(ArrayList<FileOperateDto> fileOperateDtoArrayList);

        void getOperateGridDataChooseMultiFileSuccess(ArrayList<FileOperateDto> fileOperateDtoArrayList);

        void getOperateGridDataChooseOneFolderSuccess(ArrayList<FileOperateDto> fileOperateDtoArrayList);

        void getOperateGridDataChooseMultiFolderSuccess(ArrayList<FileOperateDto> fileOperateDtoArrayList);

        void getOperateGridDataChooseFileAndFolderSuccess(ArrayList<FileOperateDto> fileOperateDtoArrayList);
    }

    /**
     * No method here is passed the selected items, only the presenter.
     */
    interface Model {
        void getOperateGridData(FileOperateGridPresenter fileOperateGridPresenter);

        void getOperateGridDataChooseOneFile(FileOperateGridPresenter fileOperateGridPresenter);

        void getOperateGridDataChooseMultiFile(FileOperateGridPresenter fileOperateGridPresenter);

        void getOperateGridDataChooseOneFolder(FileOperateGridPresenter fileOperateGridPresenter);

        void getOperateGridDataChooseMultiFolder(FileOperateGridPresenter fileOperateGridPresenter);

        void getOperateGridDataChooseFileAndFolder(FileOperateGridPresenter fileOperateGridPresenter);

    }

    /**
     * Requests take no arguments; the selection case is picked by which of the six the caller
     * invokes.
     */
    interface Presenter extends IBasePresenter {
        void getOperateGridData();

        void getOperateGridDataSuccess(ArrayList<FileOperateDto> fileOperateDtoArrayList);

        void getOperateGridDataChooseOneFile();

        void getOperateGridDataChooseOneFileSuccess(ArrayList<FileOperateDto> fileOperateDtoArrayList);

        void getOperateGridDataChooseMultiFile();

        void getOperateGridDataChooseMultiFileSuccess(ArrayList<FileOperateDto> fileOperateDtoArrayList);

        void getOperateGridDataChooseOneFolder();

        void getOperateGridDataChooseOneFolderSuccess(ArrayList<FileOperateDto> fileOperateDtoArrayList);

        void getOperateGridDataChooseMultiFolder();

        void getOperateGridDataChooseMultiFolderSuccess(ArrayList<FileOperateDto> fileOperateDtoArrayList);

        void getOperateGridDataChooseFileAndFolder();

        void getOperateGridDataChooseFileAndFolderSuccess(ArrayList<FileOperateDto> fileOperateDtoArrayList);

    }

}
