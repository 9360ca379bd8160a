/*
 * Bridges the bus-application view and ApplyBusModel in both directions. The view calls applyBus,
 * the model sends the request, and the model later calls applyBusSuccess or applyBusError, which
 * this class forwards unchanged to the view.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.ApplyRequestDto;
import com.galvera.module_service_flight.contract.ApplyBusContract;
import com.galvera.module_service_flight.model.ApplyBusModel;

public class ApplyBusPresenter implements ApplyBusContract.Presenter{

    private ApplyBusContract.View view;
    private ApplyBusContract.Model model;

    public ApplyBusPresenter(ApplyBusContract.View view){
        this.view = view;
        // Passing this lets the model report results back, tying each presenter to exactly one
        // model instance.
        this.model = new ApplyBusModel(this);
    }

    @Override
    public void applyBus(ApplyRequestDto dto) {
        model.applyBus(dto);
    }

    @Override
    public void applyBusSuccess() {
        view.applyBusSuccess();
    }

    @Override
    public void applyBusError() {
        view.applyBusError();
    }
}
