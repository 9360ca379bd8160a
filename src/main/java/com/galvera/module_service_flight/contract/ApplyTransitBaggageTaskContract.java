/*
 * Declares the roles for a transit baggage task request, passed as a name, plan start and end
 * Dates and a remark rather than a DTO, with success or error callbacks.
 */
package com.galvera.module_service_flight.contract;

import java.util.Date;

public interface ApplyTransitBaggageTaskContract {

    interface View {

        void applyTaskSuccess();

        void applyTaskError();
    }

    interface Model{

        void applyTask(String taskName, Date planStartTime, Date planEndTime, String applyRemark);
    }

    interface Presenter {

        void applyTask(String taskName, Date planStartTime, Date planEndTime, String applyRemark);

        void applyTaskSuccess();

        void applyTaskError();

    }
}
