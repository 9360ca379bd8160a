/*
 * Declares the flight detail roles. Most requests go from Presenter to Model and come back through
 * a Presenter callback. getFlightById instead hands the Model a getFlightByIdListener, and
 * getCityName and getTime return Strings directly. Two FlightDto types are in use: the detail
 * result is the service module's bean, written out in full, while getFlightById uses the imported
 * flight-query FlightDto.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_service_flight.bean.EndorsementDto;

import java.util.List;

public interface FlightDetailContract {

    interface View {

        void getFlightDetialSuccess(com.galvera.module_service_flight.bean.FlightDto flightList);

        void getFlightDetialError();

        void getFlightStateSuccess(Boolean flag);

        void getFlightByIdSuccess(FlightDto flightDto);

        void getEndorsementListSuccess(List<EndorsementDto> data);
    }

    interface Model{

        void getFlightDetial(Integer flightId);

        void getFlightState(Integer flightId, String type);

        /**
         * The result goes to the given listener rather than to a Presenter method; the Presenter's
         * matching method takes no listener.
         */
        void getFlightById(Integer data, long flightId, FlightDetailContract.getFlightByIdListener listener);

        String getCityName(String flightNo, String from, boolean depOrArr);

        String getTime(String estimateTime, String actualTime, boolean isDep);

        void getEndorsementList(String flightInfo);
    }

    interface Presenter {


        void getFlightDetial(Integer flightId);

        void getFlightDetialSuccess(com.galvera.module_service_flight.bean.FlightDto flightList);

        void getFlightDetialError();

        void getFlightState(Integer flightId, String type);

        void getFlightStateSuccess(Boolean flag);

        void getFlightById(Integer data, long flightId);

        String getCityName(String flightNo, String from, boolean depOrArr);

        String getTime(String estimateTime, String actualTime, boolean isDep);

        void getEndorsementList(String flightInfo);

        void getEndorsementListSuccess(List<EndorsementDto> data);
    }

    /**
     * Callback for getFlightById; its success type is the same imported FlightDto that
     * View.getFlightByIdSuccess takes.
     */
    interface getFlightByIdListener {

        void getFlightByIdSuccess(FlightDto flightDto);

        void getFlightByIdError(String error);
    }

}
