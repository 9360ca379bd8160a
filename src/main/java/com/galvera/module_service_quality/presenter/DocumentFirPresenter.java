/*
 * Relays a request for a document category list, keyed by its parent dictionary code, to the
 * model. It turns the reply into either an empty-state signal or a filled list for the view.
 */
package com.galvera.module_service_quality.presenter;

import com.galvera.module_service_quality.bean.dto.DictDto;
import com.galvera.module_service_quality.contract.DocumentFirContract;
import com.galvera.module_service_quality.model.DocumentFirModel;

import java.util.List;

public class DocumentFirPresenter implements DocumentFirContract.Presenter {

    private DocumentFirContract.View view;
    private DocumentFirContract.Model model;

    public DocumentFirPresenter(DocumentFirContract.View view) {
        this.view = view;
        // The model keeps this presenter so it can call the success and error methods below.
        model = new DocumentFirModel(this);
    }

    @Override
    public void getDocumentList(String parentDictCode) {
        model.getDocumentList(parentDictCode);
    }

    @Override
    public void getDocumentListSuccess(List<DictDto> documentDtoList) {
        // An empty list goes to setNoData instead of the success callback. getDocumentListSuccess
        // on the view therefore always receives at least one item.
        if(documentDtoList.size()==0){
            view.setNoData();
        }else{
            view.getDocumentListSuccess(documentDtoList);
        }

    }

    @Override
    public void getDocumentListError() {
        view.getDocumentListError();
    }


}
