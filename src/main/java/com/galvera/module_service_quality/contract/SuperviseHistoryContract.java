/*
 * Declares view, model and presenter interfaces for loading a history list of SupervisePutDto
 * entries filtered by a date-time string. The view and the presenter declare the same success and
 * error callbacks.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.SupervisePutDto;

import java.util.List;

public interface SuperviseHistoryContract {
    interface View{
        void getSuperciseHistoryListSuccess(List<SupervisePutDto> supervisePutDto);
        void getSuperciseHistoryListError();
    }

    interface Model{
        void getSuperciseHistoryList(String dateTime);
    }

    interface Presenter{
        void getSuperciseHistoryListSuccess(List<SupervisePutDto> supervisePutDto);
        void getSuperciseHistoryListError();

        void getSuperciseHistoryList(String dateTime);
    }
}
