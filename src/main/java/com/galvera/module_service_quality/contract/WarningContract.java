/*
 * Declares a presenter that loads and submits warnings, and a view that shows department lists and
 * messages.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.DeptDto;
import com.galvera.module_service_quality.bean.dto.WarningPutDto;

import java.util.List;

public interface WarningContract {
    interface View2 {
        void onRequestStart();

        void showDepts(List<DeptDto> depts);

        void showMessage(String msg);
    }

    interface Presenter {
        void loadWarnings();

        void submitWarning(WarningPutDto warning);
    }
}
