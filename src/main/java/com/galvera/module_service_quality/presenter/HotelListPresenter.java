/*
 * Requests the hotel list for an id from the model and hands the result to the view. Failures are
 * passed on as a bare error callback.
 */
package com.galvera.module_service_quality.presenter;

import com.galvera.module_service_quality.bean.HotelEnterDto;
import com.galvera.module_service_quality.contract.HotelListContract;
import com.galvera.module_service_quality.model.HotelListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店列表的Presenter
 */
public class HotelListPresenter implements HotelListContract.Presenter {
    private HotelListContract.View view;
    private HotelListContract.Model model;
    public HotelListPresenter(HotelListContract.View view){
        this.view=view;
        // The model keeps this presenter to deliver its callbacks.
        model=new HotelListModel(this);
    }
    @Override
    public void getHotelList(String id) {
        model.getHotelList(id);
    }

    @Override
    public void getgetHotelListError() {
        view.getgetHotelListError();
    }

    @Override
    public void getHotelListSuccess(List<HotelEnterDto> hotelListDto) {
        // Both branches call the same view method. An empty reply is swapped for a new empty
        // ArrayList, so the view gets a distinct list instead of the model's instance.
        if(hotelListDto.isEmpty()){
            view.getHotelListSuccess(new ArrayList<>());
        }else{
            view.getHotelListSuccess(hotelListDto);
        }
    }
}
