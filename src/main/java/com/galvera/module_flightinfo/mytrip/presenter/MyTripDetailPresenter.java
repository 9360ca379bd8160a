/*
 * Ties the trip detail screen to MyTripDetailModel through the view reference kept by
 * BasePresenter. The contract pairs a request with a success callback for weather, currency,
 * travel, antiepidemic, check, customs and defence information. In this class only getWeatherInfo
 * reaches the model and only loadFail reaches the view; every other method returns without doing
 * anything.
 */
package com.galvera.module_flightinfo.mytrip.presenter;

import android.support.annotation.NonNull;

import com.galvera.libbase.base.BasePresenter;
import com.galvera.module_flightinfo.flightquery.bean.dto.TravelDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.WeatherDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.AntiepidemicDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.CheckDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.CurrencyDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.CustomsDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.DefenceDto;
import com.galvera.module_flightinfo.mytrip.contract.MyTripDetailContract;
import com.galvera.module_flightinfo.mytrip.model.MyTripDetailModel;

public class MyTripDetailPresenter extends BasePresenter<MyTripDetailContract.View> implements MyTripDetailContract.Presenter {

    /**
     * Field initialisers run right after the BasePresenter constructor returns, so the model
     * exists before any request method can be called.
     */
    private MyTripDetailModel model = new MyTripDetailModel();

    public MyTripDetailPresenter(@NonNull MyTripDetailContract.View view) {
        super(view);
    }

    @Override
    public void loadFail(String msg) {
        getView().loadFail(msg);
    }

    @Override
    public void getWeatherInfo() {
        model.getWeatherInfo("", this);
    }

    @Override
    public void getWertherInfoSuccess(WeatherDto weatherDto) {

    }

    @Override
    public void getCurrencyInfo() {

    }

    @Override
    public void getCurrencyInfoSuccess(CurrencyDto currencyDto) {

    }

    @Override
    public void getTravelInfo() {

    }

    @Override
    public void getTravelInfoSuccess(TravelDto travelDto) {

    }

    @Override
    public void getAntiepidemicInfo() {

    }

    @Override
    public void getAntiepidemicInfoSuccess(AntiepidemicDto antiepidemicDto) {

    }

    @Override
    public void getCheckInfo() {

    }

    @Override
    public void getCheckInfoSuccess(CheckDto checkDto) {

    }

    @Override
    public void getCustomsInfo() {

    }

    @Override
    public void getCustomsInfoSuccess(CustomsDto customsDto) {

    }

    @Override
    public void getDefenceInfo() {

    }

    @Override
    public void getDefenceInfoSuccess(DefenceDto defenceDto) {

    }
}
