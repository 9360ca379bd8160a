/*
 * Declares the view callbacks and model calls for the transfer guarantee detail list: loading
 * shown, list shown, loading hidden.
 */
package com.galvera.module_flightinfo.flightquery.contract;

import com.galvera.module_flightinfo.flightquery.bean.dto.TransitDto;

import java.util.List;

/**
 * 航班动态-转机保障详情Contract
 */
public interface TransitDetailContract {
    interface TransitDetailView {
        /**
         * 加载转机保障
         */
        void showLoading();

        /**
         * 展示转机保障列表
         * @param transits 转机保障列表
         */
        void showTransits(List<TransitDto> transits);

        /**
         * 隐藏加载框
         */
        void hideLoading();
    }

    interface TransitDetailModel {
        /**
         * Takes a dispatchId, an int hasPrivilege, the travel date and a channelId; queryBySearch
         * instead uses date and take-off and landing cities.
         */
        void queryTransits(Integer dispatchId,int hasPrivilege,String travelDate, Long channelId);
        void queryBySearch(String travelDate, String takeOffCity, String landCity);
    }
}
