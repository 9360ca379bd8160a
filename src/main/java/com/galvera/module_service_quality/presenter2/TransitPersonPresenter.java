/*
 * Fetches pages of transit passengers by flight number and id through a
 * TransitPassengerRepository, which is given this presenter. The repository's message or passenger
 * page, together with the isLast flag, is then handed to the TransitPersonListContract.Callback2
 * view unchanged.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.dto.TransitPersonItemDto;
import com.galvera.module_service_quality.contract.TransitPersonListContract;
import com.galvera.module_service_quality.presenter.TransitPassengerRepository;

import java.util.List;

public class TransitPersonPresenter {

    private TransitPersonListContract.Callback2 view;
    private TransitPassengerRepository model;

    public TransitPersonPresenter(TransitPersonListContract.Callback2 view){
        this.view = view;
        model = new TransitPassengerRepository(this);
    }

    /**
     * page and pageSize are passed to the repository unchanged.
     */
    public void querryPersonList(int page, int pageSize, String flightNo, String id){
        model.fetchPassengerList(page,pageSize,flightNo,id);

    }

    public void showMessage(String message){
        view.showMessage(message);
    }

    /**
     * Called from the repository side; items and isLast reach the view as received.
     */
    public void showPersons(List<TransitPersonItemDto> items, Boolean isLast){
        view.showPersons(items,isLast);
    }
}
