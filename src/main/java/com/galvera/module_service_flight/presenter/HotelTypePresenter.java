/*
 * Backs a hotel application view with a HotelApplyRepository that holds this presenter. Hotel
 * types and apply types are loaded separately: the first through loadHotelTypes, the second
 * through loadPlaces. They come back through showHotelTypes and showTypes. submitFoodHotel sends
 * the request, which is answered by submitSuccess or hideLoading.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.ApplyFoodHotelRequestDto;
import com.galvera.module_service_flight.bean.ApplyTypeDto;
import com.galvera.module_service_flight.bean.HotelTypeDto;
import com.galvera.module_service_flight.contract.ApplyHotelContract;
import com.galvera.module_service_flight.remote.HotelApplyRepository;

import java.util.List;

public class HotelTypePresenter {
    private ApplyHotelContract.ApplyHotelPresenter delegate;
    private ApplyHotelContract.ApplyHotelView view;

    public HotelTypePresenter(ApplyHotelContract.ApplyHotelView view) {
        this.view = view;
        delegate = new HotelApplyRepository(this);
    }
    public void loadHotelTypes(){
        delegate.loadHotelTypes();
    }


    public void submitFoodHotel(ApplyFoodHotelRequestDto requestDto){
        delegate.submitRequest(requestDto);
    }

    public void showHotelTypes(List<HotelTypeDto> hotelTypeDtos) {
        view.showHotelTypes(hotelTypeDtos);
    }

    public void submitSuccess() {
        view.showSubmitSuccess();
    }

    public void showTypes(List<ApplyTypeDto> hotelTypes) {
        view.showApplyTypes(hotelTypes);
    }

    /**
     * Requests apply types from the repository; the reply arrives at showTypes.
     */
    public void loadPlaces() {
        delegate.loadApplyTypes();
    }
    public void hideLoading(){
        view.hideProgress();
    }
}
