package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.ApplyRequestDto;

/**
 * View/presenter pair for submitting an ApplyRequestDto; the view hears success, or hides progress on failure.
 */
public interface ApplyRequestContract {
    interface ApplyRequestView {

        /**
         * 提交成功
         */
        void showSubmitSuccess();

        /**
         * 隐藏进度条
         */
        void hideProgress();
    }

    interface ApplyRequestPresenter {
        /**
         * 提交申请
         * @param dto
         */
        void submitRequest(ApplyRequestDto dto);
    }
}
