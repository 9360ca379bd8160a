/*
 * Drives document search and opening. It passes the search name to the model and returns the
 * results. When a file is chosen, it fetches the file's record and then either opens an existing
 * local copy or asks the view to start a download. The download itself runs in the model and
 * reports back through downloadFileSuccess or downloadFileError.
 */
package com.galvera.module_service_quality.presenter;

import android.content.Context;

import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_service_quality.bean.dto.DocumentDto;
import com.galvera.module_service_quality.bean.dto.DocumentFileDto;
import com.galvera.module_service_quality.contract.DocumentSearchContract;
import com.galvera.module_service_quality.model.DocumentSearchModel;

import java.util.List;

/**
 * 业务指导
 */
public class DocumentSearchPresenter  implements DocumentSearchContract.Presenter{
    private DocumentSearchContract.View view;
    private DocumentSearchContract.Model model;

    public DocumentSearchPresenter(DocumentSearchContract.View view) {
        this.view = view;
        model = new DocumentSearchModel(this);
    }

    @Override
    public void getDocList(String name) {
        model.getDocList(name);
    }

    @Override
    public void getDocListSuccess(List<DocumentDto> documentDtoList) {
        view.getDocListSuccess(documentDtoList);
    }

    @Override
    public void getDocListError() {
        view.getDocListError();
    }

    @Override
    public void getfile(Long fileId) {
        model.getfile(fileId);
    }

    @Override
    public void getFileError() {
        // A missing file is reported with a toast shown directly from the presenter, without going
        // through the view.
        ToastUtils.showShortToast("服务器无该文件");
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
