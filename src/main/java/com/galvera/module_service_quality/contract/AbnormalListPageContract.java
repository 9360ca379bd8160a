/*
 * Same shape as AbnormalListContract: a presenter loads AbnormalListDto lists by a Long id for a
 * view to show.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.AbnormalListDto;

import java.util.List;

public interface AbnormalListPageContract {
    interface View2 {
        void onRequestStart();

        void showAbnormalList(List<AbnormalListDto> abnormalList);
    }

    interface Presenter {
        void loadAbnormalList(Long id);
    }
}
