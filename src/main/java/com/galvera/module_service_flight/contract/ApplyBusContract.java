/*
 * Defines the bus application roles: the Presenter hands an ApplyRequestDto to the Model, then
 * relays success or error back to the View.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.ApplyRequestDto;

public interface ApplyBusContract {

    interface View {

        void applyBusSuccess();

        void applyBusError();
    }

    interface Model{

        void applyBus(ApplyRequestDto applyDto);
    }

    interface Presenter {

        void applyBus(ApplyRequestDto applyDto);

        void applyBusSuccess();

        void applyBusError();

    }
}
