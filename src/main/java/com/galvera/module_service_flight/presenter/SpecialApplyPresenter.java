/*
 * Runs a special application screen through a SpecialApplyRepository built with this presenter.
 * The view loads special types, queries a planned time for a flight number and date, and submits a
 * SpecialApplyDto. The repository replies through showSpecialTypes, showPlanTime, submitSuccess,
 * showMessage, showDetail and hideLoading.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.SpecialApplyDto;
import com.galvera.module_service_flight.bean.SpecialTypeDto;
import com.galvera.module_service_flight.bean.SpecialTypePlanTimeDto;
import com.galvera.module_service_flight.contract.SpecialApplyContract;
import com.galvera.module_service_flight.remote.SpecialApplyRepository;

import java.util.List;

public class SpecialApplyPresenter {
    private SpecialApplyContract.SpecialApplyPresenter delegate;
    private SpecialApplyContract.SpecialApplyView view;

    public SpecialApplyPresenter(SpecialApplyContract.SpecialApplyView view){
        this.view = view;
        delegate = new SpecialApplyRepository(this);
    }

    public void submitSpecialApply(SpecialApplyDto applyDto){
        delegate.submitApply(applyDto);
    }

    public void submitSuccess(){view.showSubmitSuccess();}
    public void showMessage(String message){ view.showMessage(message);}
    /**
     * The string argument goes to the repository's loadSpecialTypes as its only parameter.
     */
    public void loadApply(String message){
        delegate.loadSpecialTypes(message);
    }
    public void showSpecialTypes(List<SpecialTypeDto> specialType){view.showSpecialTypes(specialType);}
    /**
     * Routes the text to the view's showError, whereas showMessage goes to the view's showMessage.
     */
    public void showDetail(String message){ view.showError(message);}

    public void queryApply(String flightNo, String assinDate) {
        delegate.loadPlanTime(flightNo,assinDate);
    }
    public void hideLoading(){view.hideProgress();}

    public void showPlanTime(SpecialTypePlanTimeDto planTimeDto) {view.showPlanTime(planTimeDto);}
}
