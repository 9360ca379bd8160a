/*
 * Pairs a view that shows a flight's special-flight applications or a load error with a presenter
 * that loads them by flight id; SpecialApplyListAdapter renders such lists.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.SpecialApplyListDto;

import java.util.List;

public interface SpecialApplyListContract {
    interface SpecialApplyListView {
        /**
         * 加载失败
         */
        void showLoadError();

        /**
         * 显示专机专包申请列表
         */
        void showSpecialApplyList(List<SpecialApplyListDto> specialApplyListDtos);
    }

    interface SpecialApplyListPresenter {
        void loadSpecialApplyList(String flightId);
    }
}
