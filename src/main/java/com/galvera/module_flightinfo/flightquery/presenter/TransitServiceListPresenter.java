/*
 * Relays transit-service list and evaluation requests from the view to a model, and relays results
 * back to the view. The constructor passes this presenter to a new
 * TransitServiceListPresenterModel. The methods geListError, getTransitListSuccess and
 * evaluateSuccess each forward unchanged to the view, so the presenter holds no data of its own.
 */
package com.galvera.module_flightinfo.flightquery.presenter;

import com.galvera.module_flightinfo.flightquery.bean.dto.TransitDto;
import com.galvera.module_flightinfo.flightquery.contract.TransitServiceListPresenterContract;
import com.galvera.module_flightinfo.flightquery.model.TransitServiceListPresenterModel;

import java.util.List;

public class TransitServiceListPresenter implements TransitServiceListPresenterContract.Presenter {
    private TransitServiceListPresenterContract.Model model;
    private TransitServiceListPresenterContract.View view;


    public TransitServiceListPresenter(TransitServiceListPresenterContract.View view) {
        this.view=view;
        // The model is created per presenter and receives this presenter as its only link back to
        // the view.
        model=new TransitServiceListPresenterModel(this);
    }

    @Override
    public void geListError() {
        view.getListError();
    }

    @Override
    public void getTransitList(String idNumber, String name, String flightId) {
        model.getTransitList( idNumber, name, flightId);
    }

    @Override
    public void getTransitListSuccess(List<TransitDto> dtoList) {
        view.getTransitListSuccess( dtoList);
    }

    @Override
    public void putTransitEvaluate(Integer id, int score, String content, Long transitPassengerId) {
        model.putTransitEvaluate( id, score, content, transitPassengerId);
    }

    @Override
    public void evaluateSuccess() {
        view.evaluateSuccess();
    }
}
