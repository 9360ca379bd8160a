package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.ApplyTaskDto;

/**
 * View/presenter pair for submitting an ApplyTaskDto; the view only toggles progress.
 */
public interface ApplyTaskContract {
    interface ApplyTaskView {

        /**
         * 显示进度条
         */
        void showProgress();

        /**
         * 隐藏进度条
         */
        void hideProgress();
    }

    interface ApplyTaskPresenter {
        /**
         * 提交任务申请
         * @param dto
         */
        void submitTask(ApplyTaskDto dto);
    }
}
