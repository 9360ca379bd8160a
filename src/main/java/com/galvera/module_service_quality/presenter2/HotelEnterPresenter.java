/*
 * Loads hotel-entry records by name through a HotelEnterRepository model and shows them on a
 * HotelEnterContract view.
 */
package com.galvera.module_service_quality.presenter2;

import com.galvera.module_service_quality.bean.HotelEnterDto;
import com.galvera.module_service_quality.contract.HotelEnterContract;

import java.util.ArrayList;
import java.util.List;

public class HotelEnterPresenter {
    private HotelEnterContract.View2 view;
    private HotelEnterContract.Presenter model;
    public HotelEnterPresenter(HotelEnterContract.View2 view){
        this.view=view;
        model=new com.galvera.module_service_quality.presenter.HotelEnterRepository(this);
    }
    public void loadHotelEnter(String name){
        model.loadHotelEnters(name);
    }
    public void showLoading(){
        view.onRequestStart();
    }
    public void showHotelEnters(List<HotelEnterDto> list){
        // An empty result is swapped for a new ArrayList, so the view never receives the model's
        // own empty list object. A null list throws on isEmpty().
        if (list.isEmpty())
            view.showHotelEnters(new ArrayList<>());
        else
            view.showHotelEnters(list);
    }
}
