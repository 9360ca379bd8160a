/*
 * Pairs a view that shows one application's detail or a message with a presenter that loads it by
 * a Long dispatch id.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.ApplyListDto;

public interface ApplyListContract {
    interface ApplyListView {

        /**
         * 显示任务申请信息
         * @param dto
         */
        void showApplyList(ApplyListDto dto);

        /**
         * 提示信息
         */
        void showMessage(String message);
    }

    interface ApplyListPresenter {

        /**
         * 加载基本申请信息
         */
        void loadApplyDetail(Long dispatchId);
    }
}
