/*
 * Declares a presenter that loads TransferAbnReasonList entries by dispatch code and a view that
 * shows them.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.TransferAbnReasonList;

import java.util.List;

public interface TransferAbnReasonContract {
    interface View2 {
        void onRequestStart();

        void showReasons(List<TransferAbnReasonList> reasons);
    }

    interface Presenter {
        void loadReasons(String dispatchCode);
    }
}
