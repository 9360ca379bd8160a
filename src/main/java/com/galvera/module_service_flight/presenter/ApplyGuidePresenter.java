/*
 * Connects the guide-application view with ApplyGuideModel. The view first loads the candidate
 * guide people for a dispatch id, then commits an ApplyGuideDto. Each step reports back through
 * its own success or error callback, and this class forwards those to the view without any change.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.ApplyGuideDto;
import com.galvera.module_service_flight.bean.GuidePersonDto;
import com.galvera.module_service_flight.contract.ApplyGuideContract;
import com.galvera.module_service_flight.model.ApplyGuideModel;

import java.util.List;

public class ApplyGuidePresenter implements ApplyGuideContract.Presenter {
    private ApplyGuideContract.View view;
    private ApplyGuideContract.Model model;
    public ApplyGuidePresenter(ApplyGuideContract.View view) {
        this.view = view;
        this.model = new ApplyGuideModel(this);
    }

    @Override
    public void getGuidePersonList(Integer dispatchId) {
        // dispatchId is a boxed Integer and is passed through as is, including null.
        model.getGuidePersonList(dispatchId);
    }

    @Override
    public void getGuidePersonListSuccess(List<GuidePersonDto> people) {
        view.getGuidePersonListSuccess(people);
    }

    @Override
    public void commit(ApplyGuideDto guide) {
        model.commit(guide);
    }

    @Override
    public void commitError() {
        view.commitError();
    }
    @Override
    public void commitSuccess() {
        view.commitSuccess();
    }
    @Override
    public void getGuidePersonListError() {
        view.getGuidePersonListError();
    }
}
