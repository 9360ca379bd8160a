/*
 * Searches, loads and opens documents through a DocumentContract model built from a
 * DocumentPresenter. The model's cache check decides which view callback a file open reaches. A
 * file missing on the server is reported with a short toast, not through the view.
 */
package com.galvera.module_service_quality.presenter2;

import android.content.Context;

import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_service_quality.bean.dto.DocumentDto;
import com.galvera.module_service_quality.bean.dto.DocumentFileDto;
import com.galvera.module_service_quality.contract.DocumentContract;

import java.util.List;

public class DocumentPresenter implements com.galvera.module_service_quality.view.DocumentView {
    private DocumentContract.View2 view;
    private DocumentContract.Presenter model;
    public DocumentPresenter(DocumentContract.View2 view){
        this.view=view;
        model=new com.galvera.module_service_quality.presenter.DocumentPresenter(this);
    }
    public void searchDocuments(String name){
        // The name goes unchanged to the model's searchDocuments.
        model.searchDocuments(name);
    }
    public void showDocuments(List<DocumentDto> list){
        // The list is passed as it is, empty or null included; there is no check here.
        view.showDocuments(list);
    }
    public void showLoading(){
        view.onRequestStart();
    }
    public void loadFileById(Long fileid){
        model.loadDocument(fileid);
    }
    public void showNotOnServer(){
        // The message is a fixed toast raised from this class, not a view callback.
        ToastUtils.showShortToast("服务器无该文件");
    }
    public void openDocument(DocumentFileDto dto, Context context){
        model.openFile(dto,context);
    }
    public void deleteDocument(DocumentFileDto dto){
        // Only the view is told; the model is not called to delete anything.
        view.showFileDeleted(dto);
    }
    public void openFile(DocumentFileDto dto){
        // Calls the model's cache check once per open. If it is cached, showFile runs; otherwise
        // showFileDownloaded.
        boolean ischche = model.isFileCached(dto);
        if (ischche) {
            view.showFile(dto);
        } else {
            view.showFileDownloaded(dto);
        }
    }
    /**
     * Ends the request state begun by showLoading, through onRequestFinish.
     */
    public void hideLoading(){
        view.onRequestFinish();
    }
}
