/*
 * Pairs a view that shows passenger counts or a load error with a presenter that loads them by an
 * Integer dispatch id.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.PassengersDetailDto;

public interface PassengersContract {
    interface  PassengersView {

        /**
         * 显示旅客信息
         * @param dto
         */
        void showPassengersDetail(PassengersDetailDto dto);

        /**
         * 加载失败
         */
        void showLoadError();
    }
    interface PassengersPresenter {
        /**
         * 加载旅客人数
         */
        void loadPassengers(Integer dispatchId);
    }
}
