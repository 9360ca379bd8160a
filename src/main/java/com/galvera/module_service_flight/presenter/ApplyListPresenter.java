/*
 * Forwards an application-detail request for a user id to an ApplyListLoader, which holds this
 * presenter. The loader reports back through showApplyList with one ApplyListDto, or through
 * showMessage with an error text; both are passed to the view unchanged.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.ApplyListDto;
import com.galvera.module_service_flight.contract.ApplyListContract;
import com.galvera.module_service_flight.remote.ApplyListLoader;

public class ApplyListPresenter {
    private ApplyListContract.ApplyListPresenter delegate;
    private ApplyListContract.ApplyListView view;

    public ApplyListPresenter(ApplyListContract.ApplyListView view){
        this.view = view;
        delegate = new ApplyListLoader(this);
    }

    public void loadApply(Long userId){
        delegate.loadApplyDetail(userId);
    }

    public void showApplyList(ApplyListDto applyDto){
        view.showApplyList(applyDto);
    }
    public void showMessage(String errorMsg){ view.showMessage(errorMsg);}
}
