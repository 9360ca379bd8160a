/*
 * Loads transit flights one page at a time through a TransitFlightRepository model and shows them
 * on a TransitFlightContract view.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.TransitFlightItemDto;
import com.galvera.module_service_quality.contract.TransitFlightContract;

import java.util.List;

public class TransitFlightPresenter {
    private TransitFlightContract.View2 view;
    private TransitFlightContract.Presenter model;
    public TransitFlightPresenter(TransitFlightContract.View2 view){
        this.view=view;
        model=new com.galvera.module_service_quality.presenter.TransitFlightRepository(this);
    }
    public void loadTransitFlight(int pageIndex,int pageSize){
        // pageIndex and pageSize are passed unchanged; this class keeps no page counter.
        model.loadFlights(pageIndex,pageSize);
    }
    public void showMessage(String message){
        view.showMessage(message);
    }
    /**
     * The pick flag is a boxed Boolean and reaches the view as it is, null included.
     */
    public void showTransitFlights(List<TransitFlightItemDto> list,Boolean pick){
        view.showFlights(list,pick);
    }
}
