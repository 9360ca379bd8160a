/*
 * Declares the roles for loading one TransitDto for a flight date String, requested through the
 * Presenter from the Model and returned as success or error.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.TransitDto;

public interface TransitTaskListContract {

    interface View {

        void getTransitSuccess(TransitDto data);

        void getTransitError();
    }

    interface Model{

        void getTransit(String flightDate);
    }

    interface Presenter {

        void getTransit(String flightDate);

        void getTransitSuccess(TransitDto data);

        void getTransitError();

    }

}
