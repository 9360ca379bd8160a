/*
 * Hands an ApplyTaskDto to an ApplyTaskSubmitter, which is constructed with this presenter and
 * reports the outcome by calling submitSuccess or submitFail. Each outcome maps directly to the
 * matching view method, with no data passed along.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.ApplyTaskDto;
import com.galvera.module_service_flight.contract.ApplyTaskContract;
import com.galvera.module_service_flight.remote.ApplyTaskSubmitter;

public class ApplyTaskPresenter {
    private ApplyTaskContract.ApplyTaskPresenter delegate;
    private ApplyTaskContract.ApplyTaskView view;

    public ApplyTaskPresenter(ApplyTaskContract.ApplyTaskView view){
        this.view = view;
        delegate = new ApplyTaskSubmitter(this);
    }

    public void submitTask(ApplyTaskDto taskDto){
        delegate.submitTask(taskDto);
    }

    public void submitSuccess(){view.showSubmitSuccess();}
    public void submitFail(){view.showSubmitFail();}
}
