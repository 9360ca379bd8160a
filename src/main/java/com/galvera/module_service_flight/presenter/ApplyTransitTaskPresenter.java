/*
 * Sends a transit-baggage task application from the view to ApplyTransitTaskModel and relays its
 * outcome. The view supplies the outbound business key, the two planned times and a dispatch code.
 * The model later calls applyTaskSuccess or applyTaskError here.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.contract.ApplyTransitBaggageTaskContract;
import com.galvera.module_service_flight.model.ApplyTransitTaskModel;

import java.util.Date;

public class ApplyTransitTaskPresenter implements ApplyTransitBaggageTaskContract.Presenter {

    private ApplyTransitBaggageTaskContract.View view;
    private ApplyTransitBaggageTaskContract.Model model;

    public ApplyTransitTaskPresenter(ApplyTransitBaggageTaskContract.View view){
        this.view = view;
        this.model = new ApplyTransitTaskModel(this);
    }

    @Override
    public void applyTask(String outBoundBizkey, Date transferUnloadPlanTime, Date transferArrivePlanTime,String dispatchCode) {
        // The arguments are passed in the same order they were received, so the unload time must
        // stay ahead of the arrive time.
        model.applyTask(outBoundBizkey,transferUnloadPlanTime,transferArrivePlanTime,dispatchCode);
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
