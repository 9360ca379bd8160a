/*
 * Links a DocumentPageContract view to a DocumentRepository model for listing, loading and opening
 * document files. The model decides whether a file is cached, and this class picks the matching
 * view callback. A file missing from the server is reported with a toast, not through the view.
 */
package com.galvera.module_service_quality.presenter2;

import android.content.Context;

import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_service_quality.bean.dto.DocumentDto;
import com.galvera.module_service_quality.bean.dto.DocumentFileDto;
import com.galvera.module_service_quality.contract.DocumentPageContract;

import java.util.List;

public class DocumentFilePresenter {
    private DocumentPageContract.View2 view;
    private DocumentPageContract.Presenter model;
    public DocumentFilePresenter(DocumentPageContract.View2 view){
        this.view=view;
        model=new com.galvera.module_service_quality.presenter.DocumentRepository(this);
    }
    public void loadDocumentsBy(String name, String fileType){
        // name and fileType go to the model's renameDocument in the same order.
        model. renameDocument(name,fileType);
    }
    public void showDocuments(List<DocumentDto> list){
        // Zero documents triggers onRequestStart instead of showDocuments. A null list throws on
        // size().
        if (list.size()==0)
            view.onRequestStart();
        else
            view.showDocuments(list);
    }
    public void hideLoading(){
        view.onRequestFinish();
    }
    public void loadById(Long id){
        model.loadDocument(id);
    }
    public void showNotOnServer(){
        // The toast text is fixed and does not come through the view, so it shows even when no
        // view method is involved.
        ToastUtils.showShortToast("服务器无该文件");
    }
    public void openDocument(DocumentFileDto dto,Context context){
        model.openFile(dto,context);
    }
    /**
     * Tells only the view that the file is deleted; no model call is made here.
     */
    public void deleteDocument(DocumentFileDto dto){
        view.showFileDeleted(dto);
    }
    public void openFile(DocumentFileDto dto){
        // isFileCached decides the path: true shows the file directly, false reports it through
        // showFileDownloaded. The model is asked on every call, with no result kept.
        boolean ischche = model.isFileCached(dto);
        if (ischche) {
            view.showFile(dto);
        } else {
            view.showFileDownloaded(dto);
        }
    }
}
