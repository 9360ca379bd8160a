/*
 * Pairs a paged flight list view with a presenter that loads pages by filter or searches by flight
 * number and start time. All methods return void, so pages arrive only through showFlightList, and
 * failures through showLoadError.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.FlightFilterDto;
import com.galvera.module_service_flight.bean.FlightListDto;

/**
 * 功能描述：批文信息
 */

public interface FlightListContract {
    interface FlightListView {

        /**
         * 显示批文列表
         * @param dto
         */
        void showFlightList(FlightListDto dto);

        /**
         * 加载失败
         */
        void showLoadError();
    }

    interface FlightListPresenter {
        /**
         * 获取批文信息
         * @param page
         * @param pageSize
         * @param carrierId
         */
        void loadFlightList(int page, int pageSize, int carrierId,FlightFilterDto filterDto);

        /**
         * Search uses separate flight number and start time Strings instead of a FlightFilterDto.
         */
        void searchFlightList(int page, int pageSize, int carrierId,String flightNo, String startTime);
    }

    /**
     * Two overloads differ by a FlightFilterDto versus city and time Strings; results must come
     * back by another path.
     */
    interface Model {
        void getFlightList(int page, int size, int arrFlight, FlightFilterDto flightFilterDto);

        void getFlightList(int page, int size, int aarFlight, String city, String time);
    }
}
