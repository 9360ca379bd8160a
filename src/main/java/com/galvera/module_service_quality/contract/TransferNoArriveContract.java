package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.TaskDto;
import com.galvera.module_service_quality.bean.dto.TransferNoArriveReasonList;

import java.util.List;

public interface TransferNoArriveContract {
    interface View2 {
        void onRequestStart();

        void showReasons(List<TransferNoArriveReasonList> reasons);

        void onRequestFinish();

        void onRequestError();
    }

    interface Presenter {
        void loadReasons();

        /**
         * The service person, flight number and flight date are plain strings, sent together with
         * the task and the departure city code and name.
         */
        void submitTask(String servicePerson, String flt, String fltDate, TaskDto taskDto,
                                String departCityCode, String departCityName);
    }
}
