/*
 * Supplies the fixed set of operation entries for a file-operation grid, one list per selection
 * case: nothing selected, one file, one folder, several folders, several files, or a mix of files
 * and folders. Each method builds seven FileOperateDto entries in the same order (download, share,
 * move, delete, link, rename, collect) and differs only in which entries get true as the third
 * constructor argument. The finished list goes straight back to the presenter through the matching
 * success callback, so the model keeps no state between calls and does no I/O.
 */
package com.galvera.module_skydrive.function.model;

import com.galvera.module_skydrive.R;
import com.galvera.module_skydrive.function.bean.dto.FileOperateDto;
import com.galvera.module_skydrive.function.contract.FileOperateGridContract;
import com.galvera.module_skydrive.function.presenter.FileOperateGridPresenter;

import java.util.ArrayList;

/**
 * Every call allocates its own list and DTOs, so a list the presenter keeps or changes has no
 * effect on later calls.
 */
public class FileOperateGridModel implements FileOperateGridContract.Model {

    /**
     * Default grid with nothing selected: all seven entries get false as their flag.
     */
    @Override
    public void getOperateGridData(FileOperateGridPresenter presenter) {
        // A new list on each call; after the seven adds below it holds exactly seven entries when
        // it is handed over.
        ArrayList<FileOperateDto> fileTypeBeans = new ArrayList<>();
        fileTypeBeans.clear();
        // Each entry is an icon resource plus label. The order of the adds below is the order the
        // presenter receives, and it is the same in all six methods. An entry added or moved here
        // must be added or moved in each of them so that positions keep matching across the lists.
        FileOperateDto fo1 = new FileOperateDto(R.mipmap.skydrive_more_icon_download, "下载", false);
        FileOperateDto fo2 = new FileOperateDto(R.mipmap.skydrive_more_icon_share_nor, "转发", false);
        FileOperateDto fo3 = new FileOperateDto(R.mipmap.skydrive_more_icon_move_nor, "移动", false);
        FileOperateDto fo4 = new FileOperateDto(R.mipmap.skydrive_more_icon_delete_nor, "删除", false);
        FileOperateDto fo5 = new FileOperateDto(R.mipmap.skydrive_more_icon_link, "分享链接", false);
        FileOperateDto fo6 = new FileOperateDto(R.mipmap.skydrive_more_icon_rename, "重命名", false);
        // the copy entry is built but not shown in the grid
        new FileOperateDto(R.mipmap.skydrive_more_icon_copy, "复制", false);
        FileOperateDto fo8 = new FileOperateDto(R.mipmap.skydrive_more_icon_collect, "收藏", false);
        fileTypeBeans.clear();
        fileTypeBeans.add(fo1);
        fileTypeBeans.add(fo2);
        fileTypeBeans.add(fo3);
        fileTypeBeans.add(fo4);
        fileTypeBeans.add(fo5);
        fileTypeBeans.add(fo6);
        fileTypeBeans.add(fo8);
        // The presenter gets the list synchronously, before this method returns.
        presenter.getOperateGridDataSuccess(fileTypeBeans);
    }

    /**
     * One file selected: the only case where all seven entries are set to true, which makes it the
     * widest set.
     */
    @Override
    public void getOperateGridDataChooseOneFile(FileOperateGridPresenter presenter) {
        ArrayList<FileOperateDto> fileTypeBeans = new ArrayList<>();
        fileTypeBeans.clear();
        FileOperateDto fo1 = new FileOperateDto(R.mipmap.skydrive_more_icon_download, "下载", true);
        FileOperateDto fo2 = new FileOperateDto(R.mipmap.skydrive_more_icon_share_nor, "转发", true);
        FileOperateDto fo3 = new FileOperateDto(R.mipmap.skydrive_more_icon_move_nor, "移动", true);
        FileOperateDto fo4 = new FileOperateDto(R.mipmap.skydrive_more_icon_delete_nor, "删除", true);
        FileOperateDto fo5 = new FileOperateDto(R.mipmap.skydrive_more_icon_link, "分享链接", true);
        FileOperateDto fo6 = new FileOperateDto(R.mipmap.skydrive_more_icon_rename, "重命名", true);
        new FileOperateDto(R.mipmap.skydrive_more_icon_copy, "复制", false);
        FileOperateDto fo8 = new FileOperateDto(R.mipmap.skydrive_more_icon_collect, "收藏", true);
        fileTypeBeans.clear();
        fileTypeBeans.add(fo1);
        fileTypeBeans.add(fo2);
        fileTypeBeans.add(fo3);
        fileTypeBeans.add(fo4);
        fileTypeBeans.add(fo5);
        fileTypeBeans.add(fo6);
        fileTypeBeans.add(fo8);
        presenter.getOperateGridDataChooseOneFileSuccess(fileTypeBeans);
    }

    /**
     * One folder selected: move, delete and rename are true, while download, share, link and
     * collect stay false.
     */
    @Override
    public void getOperateGridDataChooseOneFolder(FileOperateGridPresenter presenter) {
        ArrayList<FileOperateDto> fileTypeBeans = new ArrayList<>();
        fileTypeBeans.clear();
        // Rename is true here but false in every multi-selection method below.
        FileOperateDto fo1 = new FileOperateDto(R.mipmap.skydrive_more_icon_download, "下载", false);
        FileOperateDto fo2 = new FileOperateDto(R.mipmap.skydrive_more_icon_share_nor, "转发", false);
        FileOperateDto fo3 = new FileOperateDto(R.mipmap.skydrive_more_icon_move_nor, "移动", true);
        FileOperateDto fo4 = new FileOperateDto(R.mipmap.skydrive_more_icon_delete_nor, "删除", true);
        FileOperateDto fo5 = new FileOperateDto(R.mipmap.skydrive_more_icon_link, "分享链接", false);
        FileOperateDto fo6 = new FileOperateDto(R.mipmap.skydrive_more_icon_rename, "重命名", true);
        new FileOperateDto(R.mipmap.skydrive_more_icon_copy, "复制", false);
        FileOperateDto fo8 = new FileOperateDto(R.mipmap.skydrive_more_icon_collect, "收藏", false);
        fileTypeBeans.clear();
        fileTypeBeans.add(fo1);
        fileTypeBeans.add(fo2);
        fileTypeBeans.add(fo3);
        fileTypeBeans.add(fo4);
        fileTypeBeans.add(fo5);
        fileTypeBeans.add(fo6);
        fileTypeBeans.add(fo8);
        presenter.getOperateGridDataChooseOneFolderSuccess(fileTypeBeans);
    }

    /**
     * Several folders selected: only move and delete are true, the same flag pattern as the mixed
     * file-and-folder case.
     */
    @Override
    public void getOperateGridDataChooseMultiFolder(FileOperateGridPresenter presenter) {
        ArrayList<FileOperateDto> fileTypeBeans = new ArrayList<>();
        fileTypeBeans.clear();
        FileOperateDto fo1 = new FileOperateDto(R.mipmap.skydrive_more_icon_download, "下载", false);
        FileOperateDto fo2 = new FileOperateDto(R.mipmap.skydrive_more_icon_share_nor, "转发", false);
        FileOperateDto fo3 = new FileOperateDto(R.mipmap.skydrive_more_icon_move_nor, "移动", true);
        FileOperateDto fo4 = new FileOperateDto(R.mipmap.skydrive_more_icon_delete_nor, "删除", true);
        FileOperateDto fo5 = new FileOperateDto(R.mipmap.skydrive_more_icon_link, "分享链接", false);
        FileOperateDto fo6 = new FileOperateDto(R.mipmap.skydrive_more_icon_rename, "重命名", false);
        new FileOperateDto(R.mipmap.skydrive_more_icon_copy, "复制", false);
        FileOperateDto fo8 = new FileOperateDto(R.mipmap.skydrive_more_icon_collect, "收藏", false);
        fileTypeBeans.clear();
        fileTypeBeans.add(fo1);
        fileTypeBeans.add(fo2);
        fileTypeBeans.add(fo3);
        fileTypeBeans.add(fo4);
        fileTypeBeans.add(fo5);
        fileTypeBeans.add(fo6);
        fileTypeBeans.add(fo8);
        presenter.getOperateGridDataChooseMultiFolderSuccess(fileTypeBeans);
    }

    /**
     * Several files selected: download, move, delete and collect are true, and share, link and
     * rename are false.
     */
    @Override
    public void getOperateGridDataChooseMultiFile(FileOperateGridPresenter presenter) {
        ArrayList<FileOperateDto> fileTypeBeans = new ArrayList<>();
        fileTypeBeans.clear();
        FileOperateDto fo1 = new FileOperateDto(R.mipmap.skydrive_more_icon_download, "下载", true);
        // Share is false here but true for a single file, so among the file cases only the
        // one-file list sets share, link and rename to true.
        FileOperateDto fo2 = new FileOperateDto(R.mipmap.skydrive_more_icon_share_nor, "转发", false);
        FileOperateDto fo3 = new FileOperateDto(R.mipmap.skydrive_more_icon_move_nor, "移动", true);
        FileOperateDto fo4 = new FileOperateDto(R.mipmap.skydrive_more_icon_delete_nor, "删除", true);
        FileOperateDto fo5 = new FileOperateDto(R.mipmap.skydrive_more_icon_link, "分享链接", false);
        FileOperateDto fo6 = new FileOperateDto(R.mipmap.skydrive_more_icon_rename, "重命名", false);
        new FileOperateDto(R.mipmap.skydrive_more_icon_copy, "复制", false);
        FileOperateDto fo8 = new FileOperateDto(R.mipmap.skydrive_more_icon_collect, "收藏", true);
        fileTypeBeans.clear();
        fileTypeBeans.add(fo1);
        fileTypeBeans.add(fo2);
        fileTypeBeans.add(fo3);
        fileTypeBeans.add(fo4);
        fileTypeBeans.add(fo5);
        fileTypeBeans.add(fo6);
        fileTypeBeans.add(fo8);
        presenter.getOperateGridDataChooseMultiFileSuccess(fileTypeBeans);
    }

    /**
     * Files and folders selected together: only move and delete are true, matching the
     * several-folders flags, but the result goes to a different presenter callback.
     */
    @Override
    public void getOperateGridDataChooseFileAndFolder(FileOperateGridPresenter presenter) {
        ArrayList<FileOperateDto> fileTypeBeans = new ArrayList<>();
        fileTypeBeans.clear();
        FileOperateDto fo1 = new FileOperateDto(R.mipmap.skydrive_more_icon_download, "下载", false);
        FileOperateDto fo2 = new FileOperateDto(R.mipmap.skydrive_more_icon_share_nor, "转发", false);
        FileOperateDto fo3 = new FileOperateDto(R.mipmap.skydrive_more_icon_move_nor, "移动", true);
        FileOperateDto fo4 = new FileOperateDto(R.mipmap.skydrive_more_icon_delete_nor, "删除", true);
        FileOperateDto fo5 = new FileOperateDto(R.mipmap.skydrive_more_icon_link, "分享链接", false);
        FileOperateDto fo6 = new FileOperateDto(R.mipmap.skydrive_more_icon_rename, "重命名", false);
        new FileOperateDto(R.mipmap.skydrive_more_icon_copy, "复制", false);
        FileOperateDto fo8 = new FileOperateDto(R.mipmap.skydrive_more_icon_collect, "收藏", false);
        fileTypeBeans.clear();
        fileTypeBeans.add(fo1);
        fileTypeBeans.add(fo2);
        fileTypeBeans.add(fo3);
        fileTypeBeans.add(fo4);
        fileTypeBeans.add(fo5);
        fileTypeBeans.add(fo6);
        fileTypeBeans.add(fo8);
        // The callback name pairs with this method; calling a different success method here would
        // deliver the list as another selection case.
        presenter.getOperateGridDataChooseFileAndFolderSuccess(fileTypeBeans);
    }
}
