/*
 * Declares a presenter that loads warnings filtered by an isRead string and a view that shows
 * them.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.WarningPutDto;

import java.util.List;

public interface WarningListContract {
    interface View2 {
        void onRequestStart();

        void showWarnings(List<WarningPutDto> warnings);
    }

    interface Presenter {
        void loadWarnings(String isRead);
    }
}
