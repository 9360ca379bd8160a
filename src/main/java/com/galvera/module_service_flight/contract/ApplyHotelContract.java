/*
 * Pairs a hotel application view with its presenter; the presenter loads hotel and apply types and
 * submits the same ApplyFoodHotelRequestDto used for meal applications.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.ApplyFoodHotelRequestDto;
import com.galvera.module_service_flight.bean.ApplyTypeDto;
import com.galvera.module_service_flight.bean.HotelTypeDto;

import java.util.List;

public interface ApplyHotelContract {
    interface ApplyHotelView {

        void showHotelTypes(List<HotelTypeDto> hotelTypes);

        void showApplyTypes(List<ApplyTypeDto> applyTypes);

        /**
         * 提交成功
         */
        void showSubmitSuccess();

        /**
         * 隐藏进度条
         */
        void hideProgress();
    }

    interface ApplyHotelPresenter {

        void loadHotelTypes();

        /**
         * Shares its request type with the meal form, so hotel-only submissions can leave the food
         * list empty or null.
         */
        void submitRequest(ApplyFoodHotelRequestDto dto);

        void loadApplyTypes();
    }
}
