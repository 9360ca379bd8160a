/*
 * Pairs six requests for file-operation lists with six view updates. Each start method asks
 * FileOperateBuilder for one set of operations and passes this presenter along. The show method
 * matched by letter (startOperate with showOperateA, startOperateB through startOperateF with
 * their own letters) hands its list of FileOperateDto to one view method unchanged. Failure
 * messages go to the view's loadFail.
 */
package com.galvera.module_skydrive.function.presenter;

import com.galvera.module_skydrive.function.bean.dto.FileOperateDto;
import com.galvera.module_skydrive.function.contract.FileOperateContract;
import com.galvera.module_skydrive.function.remote.FileOperateBuilder;

import java.util.ArrayList;

public class FileOperatePresenter implements FileOperateContract.FileOperatePresenter {
    private FileOperateContract.FileOperateView view;
    private FileOperateBuilder fileModel;

    public FileOperatePresenter(FileOperateContract.FileOperateView view){
        this.view = view;
        fileModel = new FileOperateBuilder();

    }

    public void startOperate() {
        fileModel.buildDefaultOperates(this);
    }

    public void showOperateA(ArrayList<FileOperateDto> fileOperateDtos) {
        view.showDefaultOperates(fileOperateDtos);
    }

    public void startOperateB() {
        fileModel.buildAllEnabledOperates(this);
    }

    public void showOperateB(ArrayList<FileOperateDto> fileOperateDtos) {
        view.showSelectedOperates(fileOperateDtos);
    }


    /**
     * C asks for the set built with rename but shows it through view.showMoveDeleteOperates.
     */
    public void startOperateC() {
        fileModel.buildOperatesWithRename(this);
    }

    public void showOperateC(ArrayList<FileOperateDto> fileOperateDtos) {
        view.showMoveDeleteOperates(fileOperateDtos);
    }

    public void startOperateD() {
        fileModel.buildOperatesWithMoveDelete(this);
    }

    public void showOperateD(ArrayList<FileOperateDto> fileOperateDtos) {
        view.showMoveDeleteOnlyOperates(fileOperateDtos);
    }

    public void startOperateE() {
        fileModel.buildOperatesWithDownloadCollect(this);
    }

    public void showOperateE(ArrayList<FileOperateDto> fileOperateDtos) {
        view.showDownloadCollectOperates(fileOperateDtos);
    }

    /**
     * F asks for the move-and-delete-only set yet shows it through view.showMoveDeleteOperatesB,
     * while D's set goes to view.showMoveDeleteOnlyOperates.
     */
    public void startOperateF() {
        fileModel.buildOperatesWithMoveDeleteOnly(this);
    }

    public void showOperateF(ArrayList<FileOperateDto> fileOperateDtos) {
        view.showMoveDeleteOperatesB(fileOperateDtos);
    }

    @Override
    public void loadFail(String msg) {
        view.loadFail(msg);
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

}
