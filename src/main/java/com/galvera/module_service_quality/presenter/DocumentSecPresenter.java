/*
 * Relays a request for the second-level document category list to the model, keyed by parent
 * dictionary code. An empty reply becomes an empty-state signal, and a non-empty one goes to the
 * view.
 */
package com.galvera.module_service_quality.presenter;

import com.galvera.module_service_quality.bean.dto.DictDto;
import com.galvera.module_service_quality.contract.DocumentSecContract;
import com.galvera.module_service_quality.model.DocumentSecModel;

import java.util.List;

public class DocumentSecPresenter implements DocumentSecContract.Presenter {
    private DocumentSecContract.View view;
    private DocumentSecContract.Model model;

    public DocumentSecPresenter(DocumentSecContract.View view) {
        this.view = view;
        // The model holds this presenter as its callback target for both outcomes.
        model = new DocumentSecModel(this);
    }

    @Override
    public void getDocumentList(String parentDictCode) {
        model.getDocumentList(parentDictCode);
    }

    @Override
    public void getDocumentListSuccess(List<DictDto> documentDtoList) {
        // Zero items call setNoData. The success callback is kept for lists with at least one
        // entry.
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
