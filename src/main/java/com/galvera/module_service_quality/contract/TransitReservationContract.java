/*
 * Declares view, model and presenter interfaces for listing TransitResvervationDto reservations by
 * pad code between start and end date strings, and for setting one reservation by int id with two
 * boolean flags. Both operations report back through no-data error methods.
 */
package com.galvera.module_service_quality.contract;

import android.content.Context;

import com.galvera.module_service_quality.bean.TransitResvervationDto;

import java.util.List;

public interface TransitReservationContract {
    interface View{
        void getTransitReservationListErrorSuccess(List<TransitResvervationDto> transitResvervationDtoList);

        void getTransitReservationListError();

        void transitResvervationSuccess();
        void transitResvervationError();
    }

    interface Model{
        /**
         * The model also takes an Android Context, which the presenter's getTransitReservationList
         * does not receive.
         */
        void getTransitReservationList(String padCode, Context context, String startDate,String endDate);

        void TransitResvervation(int id,boolean value,boolean needAirCraft);
    }

    interface Presenter{
        void getTransitReservationListErrorSuccess(List<TransitResvervationDto> transitResvervationDtoList);

        void getTransitReservationListError();

        void getTransitReservationList(String padCode,String startDate, String endDate);

        void transitResvervationSuccess();
        void transitResvervationError();

        void TransitResvervation(int id,boolean value,boolean needAirCraft);
    }
}
