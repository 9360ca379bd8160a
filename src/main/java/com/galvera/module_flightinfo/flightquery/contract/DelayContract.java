/*
 * Declares the view callbacks and model calls for the delay list. DelayEvaluateRepository
 * implements DelayModel and reports back through a presenter.
 */
package com.galvera.module_flightinfo.flightquery.contract;

import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemDto;

import java.util.List;

/**
 * 航班动态-误延统计Contract
 */
public interface DelayContract {
    interface DelayView {
        /**
         * 加载中
         */
        void showLoading();

        /**
         * 隐藏加载
         */
        void hideLoading();

        /**
         * 展示误延列表
         * @param delayItems 误延列表
         */
        void showDelayItems(List<DelayItemDto> delayItems);
    }

    interface DelayModel {
        void queryDelays(String travelDate, String passengerIdNumber, String passengerName);
        /**
         * Neither call returns a value; results come back only through the presenter the
         * implementation holds.
         */
        void evaluateDelay(Integer dispatchId,int score,String evaluationDetail, String travelDate, String passengerName, String passengerIdNumber);
    }
}
