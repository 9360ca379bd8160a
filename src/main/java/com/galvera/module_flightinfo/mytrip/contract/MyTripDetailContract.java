/*
 * Declares a presenter that fetches destination details for a trip: weather, currency, travel,
 * antiepidemic, check, customs and defence information. Each getX on the presenter takes no
 * arguments and is paired with a getXSuccess that receives the matching DTO. The model's versions
 * take a destination, a departure/arrive pair or a flight id, so the presenter must supply those
 * from its own state.
 */
package com.galvera.module_flightinfo.mytrip.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.flightquery.bean.dto.TravelDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.WeatherDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.AntiepidemicDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.CheckDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.CurrencyDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.CustomsDto;
import com.galvera.module_flightinfo.mytrip.bean.dto.DefenceDto;
import com.galvera.module_flightinfo.mytrip.presenter.MyTripDetailPresenter;

public interface MyTripDetailContract {


    /**
     * Declares no methods of its own beyond IBaseView, so none of the detail DTOs has a view
     * callback here.
     */
    interface View extends IBaseView {

    }


    interface Presenter extends IBasePresenter {

        void getWeatherInfo();

        void getWertherInfoSuccess(WeatherDto weatherDto);

        void getCurrencyInfo();

        void getCurrencyInfoSuccess(CurrencyDto currencyDto);

        void getTravelInfo();

        void getTravelInfoSuccess(TravelDto travelDto);

        void getAntiepidemicInfo();

        void getAntiepidemicInfoSuccess(AntiepidemicDto antiepidemicDto);

        void getCheckInfo();

        void getCheckInfoSuccess(CheckDto checkDto);

        void getCustomsInfo();

        void getCustomsInfoSuccess(CustomsDto customsDto);

        void getDefenceInfo();

        void getDefenceInfoSuccess(DefenceDto defenceDto);
    }


    interface Model {

        /**
         * Only this model method receives the presenter; the other six take just their inputs and
         * return void.
         */
        void getWeatherInfo(String destination,MyTripDetailPresenter myTripDetailPresenter);

        void getCurrencyInfo(String destination);

        void getTravelInfo(String departure,String arrive);

        /**
         * The flight-id methods take a boxed Long, so callers may pass null.
         */
        void getAntiepidemicInfo(Long flightId);

        void getCheckInfo(Long flightId);

        void getCustomsInfo(Long flightId);

        void getDefenceInfo(Long flightId);
    }
}
