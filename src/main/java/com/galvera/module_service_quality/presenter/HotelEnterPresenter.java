/*
 * Sends the hotel entry data (room count, price, hotel name, id and an attached file with its
 * name) to the model. It relays the result to the view as plain success or failure.
 */
package com.galvera.module_service_quality.presenter;

import com.galvera.module_service_quality.contract.HotelEnterContract;
import com.galvera.module_service_quality.model.HotelEnterModel;

/**
 * 酒店登录
 */
public class HotelEnterPresenter implements HotelEnterContract.Presenter {
    private HotelEnterContract.View view;
    private HotelEnterContract.Model model;
    public HotelEnterPresenter(HotelEnterContract.View view){
        this.view=view;
        // The view is set first; the model then receives this presenter so it can report back
        // later.
        model=new HotelEnterModel(this);
    }
    @Override
    public void putHotel(Integer roomNum, Double price, String hotelName, Integer id, String fileName, String file) {
        // All six values are forwarded unchanged and in the same order; no checks happen here.
        model.putHotel(roomNum,price,hotelName,id,fileName,file);
    }

    @Override
    public void putHotelSuccess() {
        view.putHotelSuccess();
    }

    @Override
    public void putHotelError() {
        view.putHotelError();
    }


}
