/*
 * Forwards delay-application list requests from a view to an ApplyDelayListLoader and sends the
 * results back to that view. The loader is built with a reference to this presenter, so it answers
 * through showDelayList or showError.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.ApplyDelayListDto;
import com.galvera.module_service_flight.contract.ApplyDelayContract;
import com.galvera.module_service_flight.remote.ApplyDelayListLoader;

import java.util.List;

public class ApplyDelayPresenter {
    private ApplyDelayContract.DelayPresenter delegate;
    private ApplyDelayContract.DelayListView view;

    public ApplyDelayPresenter(ApplyDelayContract.DelayListView view) {
        this.view = view;
        delegate = new ApplyDelayListLoader(this);
    }

    public void loadDelayApply(String userId){
        delegate.loadDelayList(userId);
    }

    public void showDelayList(List<ApplyDelayListDto> delayList) {
        view.showDelayList(delayList);
    }

    /**
     * A load failure reaches the view as a bare showLoadError call with no message.
     */
    public void showError(){view.showLoadError();}
}
