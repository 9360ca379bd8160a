/*
 * Drives the hotel-application screen. It loads hotel types and bus locations through the model
 * and submits an ApplyRequestDto through applyHotel. Results come back asynchronously through the
 * success callbacks here, and the submit path also has applyHotelError. Each callback only relays
 * its data to the view.
 */
package com.galvera.module_service_flight.presenter;

import com.galvera.module_service_flight.bean.ApplyRequestDto;
import com.galvera.module_service_flight.bean.BusLocationDto;
import com.galvera.module_service_flight.bean.HotelTypeDto;
import com.galvera.module_service_flight.contract.ApplyHotelContract;
import com.galvera.module_service_flight.model.ApplyHotelModel;

import java.util.List;

public class ApplyHotelPresenter implements ApplyHotelContract.Presenter{

    private ApplyHotelContract.View view;
    private ApplyHotelContract.Model model;

    public ApplyHotelPresenter(ApplyHotelContract.View view){
        this.view = view;
        this.model = new ApplyHotelModel(this);
    }

    @Override
    public void getHotel() {
        model.getHotel();
    }

    @Override
    public void applyHotel(ApplyRequestDto dto) {
        model.applyHotel(dto);
    }

    @Override
    public void getHotelSuccess(List<HotelTypeDto> hotelTypeDtoList) {
        view.getHotelSuccess(hotelTypeDtoList);
    }

    @Override
    public void applyHotelSuccess() {
        view.applyHotelSuccess();
    }

    @Override
    public void getBusLocation() {
        model.getBusLocation();
    }

    @Override
    public void getBusLocationSuccess(List<BusLocationDto> busLocationDtoList) {
        view.getBusLocationSuccess(busLocationDtoList);
    }

    /**
     * Called by the model when a hotel submission fails; the view gets no error detail.
     */
    public void applyHotelError() {
        view.applyHotelError();
    }
}
