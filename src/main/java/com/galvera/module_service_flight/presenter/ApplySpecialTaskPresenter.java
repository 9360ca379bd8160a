/*
 * Coordinates the special-task application screen. Using a flight id, the view can load the task
 * types, load the planned time for a chosen dispatch code, and submit a SpecialApplyDto. Each
 * request goes to ApplySpecialTaskModel, which answers through the matching callback here, and
 * that callback is relayed to the view.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.SpecialApplyDto;
import com.galvera.module_service_flight.bean.SpecialTypeDto;
import com.galvera.module_service_flight.bean.SpecialTypePlanTimeDto;
import com.galvera.module_service_flight.contract.ApplySpecialTaskContract;
import com.galvera.module_service_flight.model.ApplySpecialTaskModel;

import java.util.List;

public class ApplySpecialTaskPresenter implements ApplySpecialTaskContract.Presenter{

    private ApplySpecialTaskContract.View view;
    private ApplySpecialTaskContract.Model model;
    public ApplySpecialTaskPresenter(ApplySpecialTaskContract.View view) {
        this.view = view;
        this.model = new ApplySpecialTaskModel(this);
    }

    @Override
    public void applyTask(SpecialApplyDto dto) {
        model.applyTask(dto);
    }

    @Override
    public void applyTaskSuccess() {
        view.applyTaskSuccess();
    }

    /**
     * Unlike most presenters in this package, the error text is kept and handed on to the view.
     */
    @Override
    public void applyTaskError(String errorMsg) {
        view.applyTaskError(errorMsg);
    }

    @Override
    public void getTaskType(String flightId) {
        model.getTaskType(flightId);
    }

    @Override
    public void getTaskTypeSuccess(List<SpecialTypeDto> datas) {
        view.getTaskTypeSuccess(datas);
    }

    @Override
    public void getTaskTypeError(String errorMsg) {
        view.getTaskTypeError(errorMsg);
    }

    /**
     * Needs both the flight and the dispatch code, so task types are normally loaded first to
     * supply a code.
     */
    @Override
    public void getTaskTypePlanTime(String flightId, String dispatchCode) {
        model.getTaskTypePlanTime(flightId,dispatchCode);
    }

    /**
     * The plan-time failure carries no message, unlike the task-type and apply failures.
     */
    @Override
    public void getTaskTypePlanTimeError() {
        view.getTaskTypePlanTimeError();
    }

    @Override
    public void getTaskTypePlanTimeSuccess(SpecialTypePlanTimeDto planTimeDto) {
        view.getTaskTypePlanTimeSuccess(planTimeDto);
    }
}
