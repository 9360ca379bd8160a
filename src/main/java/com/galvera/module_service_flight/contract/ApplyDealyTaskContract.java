/*
 * Declares the roles for submitting an ApplyTaskDto: the Presenter passes it to the Model and
 * reports the outcome through the View's success or error callback.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.ApplyTaskDto;

public interface ApplyDealyTaskContract {

    interface View {

        void applyTaskSuccess();

        void applyTaskError();
    }

    interface Model{

        void applyTask(ApplyTaskDto applyDto);
    }

    interface Presenter {

        void applyTask(ApplyTaskDto applyDto);

        void applyTaskSuccess();

        void applyTaskError();

    }
}
