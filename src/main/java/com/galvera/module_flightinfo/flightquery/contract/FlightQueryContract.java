package com.galvera.module_flightinfo.flightquery.contract;

import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;

import java.util.ArrayList;

/**
 * 航班列表界面契约
 */
public interface FlightQueryContract {
    /**
     * Receives a single flight from the detail query and a list from the list query; failures
     * reach the presenter through showLoadFail instead.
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
}
