/*
 * Declares view, model and presenter interfaces for loading a list of HotelEnterDto entries by a
 * string id. The view and the presenter declare the same success and error callbacks.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.HotelEnterDto;

import java.util.List;

public interface HotelListContract {
    interface View{
        void getHotelListSuccess(List<HotelEnterDto> hotelEnterDtoList);
        void getgetHotelListError();
    }

    interface Model{
        void getHotelList(String id);
    }

    interface Presenter{
        void getHotelListSuccess(List<HotelEnterDto> hotelEnterDtoList);
        void getgetHotelListError();

        void getHotelList(String id);
    }
}
