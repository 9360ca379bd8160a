/*
 * Submits an ApplyRequestDto through an ApplyRequestSubmitter created with a reference to this
 * presenter. The submitter then calls submitSuccess or hideLoading, which map to the view's
 * showSubmitSuccess and hideProgress.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.ApplyRequestDto;
import com.galvera.module_service_flight.contract.ApplyRequestContract;
import com.galvera.module_service_flight.remote.ApplyRequestSubmitter;

public class ApplyRequestPresenter {
    private ApplyRequestContract.ApplyRequestPresenter delegate;
    private ApplyRequestContract.ApplyRequestView view;

    public ApplyRequestPresenter(ApplyRequestContract.ApplyRequestView view){
        this.view = view;
        delegate = new ApplyRequestSubmitter(this);
    }

    public void submitApply(ApplyRequestDto applyDto){
        delegate.submitRequest(applyDto);
    }

    public void submitSuccess(){view.showSubmitSuccess();}
    /**
     * This presenter passes no error text to the view; a caller can only hide the progress
     * indicator.
     */
    public void hideLoading(){view.hideProgress();}
}
