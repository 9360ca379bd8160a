/*
 * Relays delay-task application lists between the view and DealyTaskListModel. The view asks for a
 * business key's list, and the model answers asynchronously through getApplyListSuccess or
 * getApplyListError, which are forwarded unchanged.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.ApplyDto;
import com.galvera.module_service_flight.contract.DealyTaskListContract;
import com.galvera.module_service_flight.model.DealyTaskListModel;

import java.util.List;

public class DealyTaskListPresenter implements DealyTaskListContract.Presenter{

    private DealyTaskListContract.View view;
    private DealyTaskListContract.Model model;

    public DealyTaskListPresenter(DealyTaskListContract.View view) {
        this.view = view;
        this.model = new DealyTaskListModel(this);
    }

    @Override
    public void getApplyList(String bizKey) {
        // The result does not come back as a return value; it arrives later through one of the two
        // callbacks below.
        model.getApplyList(bizKey);
    }

    @Override
    public void getApplyListSuccess(List<ApplyDto> applyDtoList) {
        view.getApplyListSuccess(applyDtoList);
    }

    @Override
    public void getApplyListError() {
        view.getApplyListError();
    }
}
