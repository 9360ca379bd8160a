/*
 * Pairs a special-flight application view with its presenter. The presenter loads application
 * types for a flight, then plan time for a flight and chosen type, and submits a SpecialApplyDto.
 * Every result returns through view callbacks for data, success, progress, messages and errors.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.SpecialApplyDto;
import com.galvera.module_service_flight.bean.SpecialTypeDto;
import com.galvera.module_service_flight.bean.SpecialTypePlanTimeDto;

import java.util.List;

public interface SpecialApplyContract {
    interface SpecialApplyView {
        /**
         * 显示专机专包类型
         */
        void showSpecialTypes(List<SpecialTypeDto> typeDtos);

        /**
         * 显示专包计划时间
         */
        void showPlanTime(SpecialTypePlanTimeDto timeDto);

        /**
         * 提交成功
         */
        void showSubmitSuccess();

        /**
         * 隐藏进度条
         */
        void hideProgress();

        /**
         * 提示信息
         * @param message
         */
        void showMessage(String message);

        /**
         * 错误信息
         * @param str
         */
        void showError(String str);
    }

    interface SpecialApplyPresenter {
        void loadSpecialTypes(String flightId);

        /**
         * Needs both a flight id and a dispatch type, so a type must be chosen before plan time
         * can load.
         */
        void loadPlanTime(String flightId,String dispatchType);

        /**
         * 提交专机专包申请信息
         * @param applyDto
         */
        void submitApply(SpecialApplyDto applyDto);
    }
}
