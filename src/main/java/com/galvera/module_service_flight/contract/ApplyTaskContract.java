package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.ApplyTaskDto;

/**
 * View/presenter pair for submitting an ApplyTaskDto; the view hears success or failure.
 */
public interface ApplyTaskContract {
    interface ApplyTaskView {

        /**
         * 提交成功
         */
        void showSubmitSuccess();

        /**
         * 提交失败
         */
        void showSubmitFail();
    }

    interface ApplyTaskPresenter {
        /**
         * 提交任务申请
         * @param dto
         */
        void submitTask(ApplyTaskDto dto);
    }
}
