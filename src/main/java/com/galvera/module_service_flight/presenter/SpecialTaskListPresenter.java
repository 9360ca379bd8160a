/*
 * Relays a flight's special-task application list from SpecialTaskListModel to the view. The model
 * shown earlier calls getApplyListSuccess with the list, or getApplyListError without a message,
 * after its request finishes.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.SpecialApplyListDto;
import com.galvera.module_service_flight.contract.SpecialTaskListContract;
import com.galvera.module_service_flight.model.SpecialTaskListModel;

import java.util.List;

public class SpecialTaskListPresenter implements  SpecialTaskListContract.Presenter{

    private SpecialTaskListContract.View view;
    private SpecialTaskListContract.Model model;

    public SpecialTaskListPresenter(SpecialTaskListContract.View view) {
        this.view = view;
        // The model stores this presenter and calls back into it from its observer.
        this.model = new SpecialTaskListModel(this);
    }
    @Override
    public void getApplyList(String flightId) {
        model.getApplyList(flightId);
    }

    @Override
    public void getApplyListSuccess(List<SpecialApplyListDto> applyList) {
        view.getApplyListSuccess(applyList);
    }

    @Override
    public void getApplyListError() {
        view.getApplyListError();
    }
}
