/*
 * Declares a presenter that loads SupervisePutDto lists filtered by a status string and a view
 * that shows them.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.SupervisePutDto;

import java.util.List;

public interface SuperviseListContract {
    interface View2 {
        void onRequestStart();

        void showSupervises(List<SupervisePutDto> supervises);
    }

    interface Presenter {
        void loadSupervises(String status);
    }
}
