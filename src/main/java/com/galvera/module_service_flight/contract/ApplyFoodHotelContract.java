/*
 * Pairs a meal and hotel application view with its presenter. The presenter loads dispatch types,
 * meal kinds and meal places and submits an ApplyFoodHotelRequestDto; every result goes to view
 * callbacks, since all presenter methods return void.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.ApplyFoodHotelRequestDto;
import com.galvera.module_service_flight.bean.ApplyFoodPlaceDto;
import com.galvera.module_service_flight.bean.ApplyTypeDto;

import java.util.List;

public interface ApplyFoodHotelContract {
    interface ApplyFoodHotelView {
        /**
         * 显示工作人员类型、配备要求选择
         * @param typeList
         */
        void showDispatchTypes(List<ApplyTypeDto> typeList);

        /**
         * 显示餐别
         * @param typeList
         */
        void showFoodTypes(List<ApplyTypeDto> typeList);

        /**
         * 显示配餐点
         * @param placeList
         */
        void showFoodPlaces(List<ApplyFoodPlaceDto> placeList);

        /**
         * 提交成功
         */
        void showSubmitSuccess();

        /**
         * 隐藏进度条
         */
        void hideProgress();

        /**
         * 提示信息
         * @param message
         */
        void showMessage(String message);
    }

    /**
     * Only loadFoodPlaces and loadHotelTypes lack docs; loadHotelTypes has no matching hotel-type
     * callback in this view.
     */
    interface ApplyFoodHotelPresenter {
        /**
         * 处理入口
         */
        void loadDispatchTypes();

        /**
         * Outcome comes back through showSubmitSuccess, hideProgress or showMessage.
         */
        void submitRequest(ApplyFoodHotelRequestDto dto);

        void loadFoodPlaces();

        void loadHotelTypes();
    }
}
