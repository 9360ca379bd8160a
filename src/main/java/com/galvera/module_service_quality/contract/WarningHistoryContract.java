/*
 * Declares view, model and presenter interfaces for loading WarningPutDto history entries filtered
 * by a date-time string.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.WarningPutDto;

import java.util.List;

public interface WarningHistoryContract {

    interface View{
        void getWarningHistoryListSuccess(List<WarningPutDto> supervisePutDto);
        void getWarningHistoryListError();
    }

    interface Model{
        void getWarningHistoryList(String dateTime);
    }

    interface Presenter{
        /**
         * This method is named getWarningHistorySuccess on the presenter but
         * getWarningHistoryListSuccess on the view, so the names differ when a result is passed
         * from one to the other.
         */
        void getWarningHistorySuccess(List<WarningPutDto> supervisePutDto);
        void getWarningHistoryListError();

        void getWarningHistoryList(String dateTime);

    }
}
