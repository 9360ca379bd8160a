/*
 * Declares the roles for a paged flight search: page number, page size and start and end time
 * strings go from Presenter to Model, and only a success callback returns a FlightListDto.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.FlightListDto;

public interface FlightSearchListContract {

    interface View {

        void getFlightListSuccess(FlightListDto data);

    }

    interface Model{

        void getFlightList(int pageNum, int pageSize, String startTime, String endTime);
    }

    interface Presenter {

        void getFlightList(int pageNum, int pageSize, String startTime, String endTime);

        void getFlightListSuccess(FlightListDto data);

    }

}
