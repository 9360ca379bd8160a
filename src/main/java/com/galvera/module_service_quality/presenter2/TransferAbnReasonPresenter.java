/*
 * Loads transfer abnormal reasons for one dispatchCode through a TransferAbnReasonRepository model
 * and shows them on a TransferAbnReasonContract view.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.TransferAbnReasonList;
import com.galvera.module_service_quality.contract.TransferAbnReasonContract;

import java.util.List;

public class TransferAbnReasonPresenter {
    private TransferAbnReasonContract.View2 view;
    private TransferAbnReasonContract.Presenter model;
    public TransferAbnReasonPresenter(TransferAbnReasonContract.View2 view){
        this.view=view;
        model=new com.galvera.module_service_quality.presenter.TransferAbnReasonRepository(this);
    }
    public void loadTransferReason(String dispatchCode){
        // dispatchCode is passed unchanged. The reasons come back only through
        // showTransferReasons.
        model.loadReasons(dispatchCode);
    }
    public void showTransferReasons(List<TransferAbnReasonList> transferAbnReasonLists){
        view.showReasons(transferAbnReasonLists);
    }
    public void showLoading(){
        view.onRequestStart();
    }
}
