/*
 * Drives a food and hotel application screen through a FoodApplyRepository created with this
 * presenter. The view calls loadTypes, loadPlaces, submitSelection and submitFoodHotel, and each
 * one forwards to a single repository call. The repository answers through the show methods,
 * submitSuccess, showMessage and hideLoading, which pass their data straight to the view.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.ApplyFoodHotelRequestDto;
import com.galvera.module_service_flight.bean.ApplyFoodPlaceDto;
import com.galvera.module_service_flight.bean.ApplyTypeDto;
import com.galvera.module_service_flight.contract.ApplyFoodHotelContract;
import com.galvera.module_service_flight.remote.FoodApplyRepository;

import java.util.List;

public class FoodHotelApplyPresenter {
    private ApplyFoodHotelContract.ApplyFoodHotelPresenter delegate;
    private ApplyFoodHotelContract.ApplyFoodHotelView view;

    public FoodHotelApplyPresenter(ApplyFoodHotelContract.ApplyFoodHotelView view){
        this.view = view;
        delegate = new FoodApplyRepository(this);
    }

    public void loadTypes(){
        delegate.loadDispatchTypes();
    }


    public void submitFoodHotel(ApplyFoodHotelRequestDto requestDto){
        delegate.submitRequest(requestDto);
    }
    public void showTypes(List<ApplyTypeDto> dispatchTypes){view.showDispatchTypes(dispatchTypes);}

    public void showMessage(String message){ view.showMessage(message);}

    public void submitSuccess(){view.showSubmitSuccess();}
    /**
     * Sends a type list to the view's food-type display. It is separate from showTypes, which
     * fills the dispatch-type display.
     */
    public void showSelectedTypes(List<ApplyTypeDto> selectedTypes){view.showFoodTypes(selectedTypes);}
    public void loadPlaces(){
        delegate.loadFoodPlaces();
    }

    public void showPlaces(List<ApplyFoodPlaceDto> foodPlaceDto){view.showFoodPlaces(foodPlaceDto);}

    /**
     * Asks the repository for hotel types; no request object is passed.
     */
    public void submitSelection() {
        delegate.loadHotelTypes();
    }
    public void hideLoading(){view.hideProgress();}

}
