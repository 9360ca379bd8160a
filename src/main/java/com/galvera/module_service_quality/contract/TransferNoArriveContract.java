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
         * The passenger id, reason, reason id, time and user code are plain strings, sent together
         * with the task.
         */
        void submitTask(String passengerId, String reason, String reasonId, TaskDto taskDto,
                                String time, String userCode);
    }
}
