/*
 * Pairs a view that shows a flight's delay entries or a load error with a presenter that loads
 * them by flight id.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.ApplyDelayListDto;

import java.util.List;

public interface ApplyDelayContract {

    interface DelayListView {

        /**
         * 显示延误信息
         * @param dto
         */
        void showDelayList(List<ApplyDelayListDto> dto);


        /**
         * 加载失败
         */
        void showLoadError();
    }

    /**
     * Results come back through the view, not as a return value, so a presenter needs a view to
     * report to.
     */
    interface DelayPresenter {
        /**
         * 获取航班延误相关信息
         */
        void loadDelayList(String flightId);
    }
}
