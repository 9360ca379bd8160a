/*
 * Declares a view that shows AbnormalListDto lists and a presenter that loads them by a Long id.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.AbnormalListDto;

import java.util.List;

public interface AbnormalListContract {
    interface View2 {
        void onRequestStart();

        void showAbnormalList(List<AbnormalListDto> abnormalList);
    }

    interface Presenter {
        void loadAbnormalList(Long id);
    }
}
