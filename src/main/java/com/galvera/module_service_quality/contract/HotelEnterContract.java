/*
 * Declares a presenter that loads HotelEnterDto entries by flight number and a view that shows
 * them. The view has no finish or error callback.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.HotelEnterDto;

import java.util.List;

public interface HotelEnterContract {
    interface View2 {
        void onRequestStart();

        void showHotelEnters(List<HotelEnterDto> hotelEnters);
    }

    interface Presenter {
        void loadHotelEnters(String flightNumber);
    }
}
