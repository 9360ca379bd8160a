/*
 * Declares the callbacks for the flight list screen and an older view, presenter and model trio.
 * In the trio the Presenter pairs each request with result methods named like the View's, and the
 * Model takes the concrete FlightQueryPresenter as the object to report to.
 */
package com.galvera.module_flightinfo.flightquery.contract;

import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.flightquery.bean.entity.InterestedFlight;
import com.galvera.module_flightinfo.flightquery.presenter.FlightQueryPresenter;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 航班列表界面契约
 */
public interface FlightQueryContract {
    /**
     * Receives either one finished FlightDto or an ArrayList of them; there is no error callback
     * beyond what IBaseView declares.
     */
    interface FlightQueryView extends IBaseView {

        /**
         * 展示航班对象
         * @param flight 航班对象
         */
        void showFlight(FlightDto flight);


        /**
         *  展示航班列表
         * @param flights 航班列表
         */
        void showFlightList(ArrayList<FlightDto> flights);
    }

    /**
     * The older query screens: flights found by a condition, the followed flights, one flight.
     */
    interface View extends IBaseView {
        void loadSuccess(ArrayList<FlightDto> flights);

        void findFollowFlightByUserIdSuccess(List<InterestedFlight> interestedFlights);

        void getFlightByIdSuccess(FlightDto flightDto);
    }

    interface Presenter {
        /**
         * The condition map is untyped; the Model's queryFlights receives the same kind of map as
         * params.
         */
        void queryFlights(Map<String, Object> condition);

        void loadFail(String msg);

        void loadSuccess(ArrayList<FlightDto> flights);

        void findFollowFlightByUserId(long userId);

        void findFollowFlightByUserIdSuccess(List<InterestedFlight> data);

        void getFlightById(String fnum, long date);

        void getFlightByIdSuccess(FlightDto flightDto);
    }

    /**
     * Every Model method takes the concrete FlightQueryPresenter rather than the Presenter
     * interface.
     */
    interface Model {
        void queryFlights(Map<String, Object> params, FlightQueryPresenter presenter);

        void getFlightById(String id, long userId, FlightQueryPresenter presenter);

        void findFollowFlightByUserId(long userId, FlightQueryPresenter presenter);
    }
}
