/*
 * Connects the transit-baggage task list view with TransitBaggageTaskListModel. A getTransit call
 * for a business key leads later to getTransitSuccess with one TransitDto, or to getTransitError
 * with no detail. Both are forwarded to the view.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.TransitDto;
import com.galvera.module_service_flight.contract.TransitTaskListContract;
import com.galvera.module_service_flight.model.TransitBaggageTaskListModel;

public class TransitBaggageTaskListPresenter implements TransitTaskListContract.Presenter{

    private TransitTaskListContract.View view;
    private TransitTaskListContract.Model model;

    public TransitBaggageTaskListPresenter(TransitTaskListContract.View view){
        this.view = view;
        // One model per presenter; the model keeps this reference to deliver its callbacks.
        this.model = new TransitBaggageTaskListModel(this);
    }

    @Override
    public void getTransit(String bizKey) {
        model.getTransit(bizKey);
    }

    @Override
    public void getTransitSuccess(TransitDto transitDto) {
        view.getTransitSuccess(transitDto);
    }

    @Override
    public void getTransitError() {
        view.getTransitError();
    }
}
