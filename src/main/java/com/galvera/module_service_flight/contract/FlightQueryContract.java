package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.FlightListDto;

/**
 * 功能描述：单纯批文查询
 */

public interface FlightQueryContract {
    interface FlightQueryView {
        /**
         * 显示批文查询结果
         * @param dto
         */
        void showQueryResult(FlightListDto dto);
    }

    /**
     * Returns the same FlightListDto as FlightListContract, but is queried by flight id and time
     * string only, with no carrier.
     */
    interface FlightQueryPresenter {
        /**
         * 查询批文
         * @param page
         * @param pageSize
         * @param flightId
         * @param queryTime
         */
        void queryFlights(int page, int pageSize, String flightId, String queryTime);
    }
}
