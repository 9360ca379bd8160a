package com.galvera.module_flightinfo.flightquery.contract;

import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayTransitDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialDetailDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.TransitDto;

import java.util.List;

/**
 * 航班动态-转机保障Contract
 */
public interface TransitContract {
    /**
     * Does not extend IBaseView, so its only callbacks besides the lists are onIdentityRequired
     * and showError declared here.
     */
    interface TransitView {
        /**
         * 服务端返回 10001 时, 需要身份认证
         */
        void onIdentityRequired();

        /**
         * 展示转机保障列表
         * @param transits 转机保障列表
         */
        void showTransits(List<TransitDto> transits);

        /**
         * 展示误延列表
         * @param delayItems 误延列表
         */
        void showDelayItems(List<DelayItemDto> delayItems);

        /**
         * 展示误延保障列表
         * @param delayTransits 误延保障列表
         */
        void showDelayTransits(List<DelayTransitDto> delayTransits);

        /**
         * 展示特殊旅客候机通道列表
         * @param specialDetails 特殊旅客候机通道列表
         */
        void showSpecialDetails(List<SpecialDetailDto> specialDetails);

        /**
         * Takes the error text to show when a query fails.
         */
        void showError(String error);
    }
}
