/*
 * Forwards a delay-task request from its view to ApplyDealyTaskModel and relays the outcome back.
 * The constructor ties one model to this presenter. The model answers through applyTaskSuccess or
 * applyTaskError, which reach the view without any change.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.ApplyTaskDto;
import com.galvera.module_service_flight.contract.ApplyDealyTaskContract;
import com.galvera.module_service_flight.model.ApplyDealyTaskModel;

public class ApplyDealyTaskPresenter implements ApplyDealyTaskContract.Presenter{

    private ApplyDealyTaskContract.View view;
    private ApplyDealyTaskContract.Model model;

    public ApplyDealyTaskPresenter(ApplyDealyTaskContract.View view){
        this.view = view;
        this.model = new ApplyDealyTaskModel(this);
    }

    @Override
    public void applyTask(ApplyTaskDto dto) {
        model.applyTask(dto);
    }

    @Override
    public void applyTaskSuccess() {
        view.applyTaskSuccess();
    }

    @Override
    public void applyTaskError() {
        view.applyTaskError();
    }
}
