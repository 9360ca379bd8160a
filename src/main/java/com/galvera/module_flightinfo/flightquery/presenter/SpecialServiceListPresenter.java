/*
 * Relays special-service list and evaluation requests from the view to a model, and relays results
 * back to the view. The constructor hands this presenter to a new model; the methods geListError,
 * getSpecialListSuccess and evaluateSuccess each forward straight to the matching view method. No
 * state is held beyond the two references.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialDetailDto;
import com.galvera.module_flightinfo.flightquery.contract.SpecialServiceListContract;
import com.galvera.module_flightinfo.flightquery.model.SpecialServiceListModel;

import java.util.List;

public class SpecialServiceListPresenter implements SpecialServiceListContract.Presenter {
    private SpecialServiceListContract.Model model;
    private SpecialServiceListContract.View view;
    public SpecialServiceListPresenter(SpecialServiceListContract.View view) {
        this.view=view;
        // Each presenter builds and owns its own model, so a new presenter always means a new
        // model instance.
        model=new SpecialServiceListModel(this);
    }

    @Override
    public void geListError() {
        view.getListError();
    }

    @Override
    public void putSpeEvaluate(Integer dispatchId, int score, String content, Long passengerId) {
        model.putSpeEvaluate( dispatchId, score, content, passengerId) ;
    }

    @Override
    public void evaluateSuccess() {
        view.evaluateSuccess();
    }

    @Override
    public void getSpecialList(String bizKey, String idNumber, String name) {
        model.getSpecialList(bizKey, idNumber, name);
    }

    @Override
    public void getSpecialListSuccess(List<SpecialDetailDto> list) {
        view.getSpecialListSuccess( list);
    }
}
