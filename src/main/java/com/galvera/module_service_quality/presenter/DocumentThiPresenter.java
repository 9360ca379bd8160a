/*
 * Handles the document list for a department and dictionary code, then lets the user open a
 * document. An empty list shows the empty state. Choosing a document fetches its file record; an
 * existing local copy is opened directly, and otherwise the view is asked to download it. Download
 * results come back from the model through the two download callbacks.
 */
package com.galvera.module_service_quality.presenter;

import android.content.Context;

import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_service_quality.bean.dto.DocumentDto;
import com.galvera.module_service_quality.bean.dto.DocumentFileDto;
import com.galvera.module_service_quality.contract.DocumentThiContract;
import com.galvera.module_service_quality.model.DocumentThiModel;

import java.util.List;

public class DocumentThiPresenter implements DocumentThiContract.Presenter {
    private DocumentThiContract.View view;
    private DocumentThiContract.Model model;

    public DocumentThiPresenter(DocumentThiContract.View view) {
        this.view = view;
        model = new DocumentThiModel(this);
    }

    @Override
    public void getDocumentList(String departmentCode,String dicCode) {
        // Both codes are passed through unchanged to select the documents.
        model.getDocumentList(departmentCode,dicCode);
    }

    @Override
    public void getDocumentListSuccess(List<DocumentDto> documentDtoList) {
        // An empty list goes to setNoData, so the view's success path always gets at least one
        // document.
        if(documentDtoList.size()==0){
            view.setNoData();
        }else{
            view.getDocumentListSuccess(documentDtoList);
        }
    }

    @Override
    public void getfile(Long id) {
        // The presenter method is getfile and the model method is getFile; the id is passed
        // through as is.
        model.getFile(id);
    }

    @Override
    public void getFileSuccess(DocumentFileDto documentFileDto) {
        //判断本地地址是否存在
        if(model.idFileExsite(documentFileDto)){
            view.toDetail(documentFileDto);
        }else{
            view.downloadFile(documentFileDto);
        }
    }

    @Override
    public void getFileError() {
        // Shown as a toast from here instead of through a view callback.
        ToastUtils.showShortToast("服务器无该文件");
    }

    @Override
    public void downloadFile(DocumentFileDto documentFileDto, Context context) {
        model.downloadFile(documentFileDto,context);
    }

    @Override
    public void downloadFileSuccess(DocumentFileDto documentFileDto) {
        view.downloadFileSuccess(documentFileDto);
    }

    @Override
    public void downloadFileError() {
        view.downloadFileError();
    }
}
