/*
 * Requests the passenger details of one application id from a PassengersDetailRepository, which
 * holds this presenter. The repository replies through showPassengers with a PassengersDetailDto,
 * or through showError, which puts the view into its load-error state.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.PassengersDetailDto;
import com.galvera.module_service_flight.contract.PassengersContract;
import com.galvera.module_service_flight.remote.PassengersDetailRepository;

public class PassengersDetailPresenter {
    private PassengersContract.PassengersPresenter delegate;
    private PassengersContract.PassengersView view;

    public PassengersDetailPresenter(PassengersContract.PassengersView view){
        this.view = view;
        delegate = new PassengersDetailRepository(this);
    }

    public void loadPassengers(Integer applyId) {
        delegate.loadPassengers(applyId);
    }
    public void showError(){view.showLoadError();}

    public void showPassengers(PassengersDetailDto passengersDto){
        view.showPassengersDetail(passengersDto);
    }
}
