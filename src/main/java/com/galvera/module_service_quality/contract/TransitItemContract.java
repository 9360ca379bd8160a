/*
 * Declares the view and presenter for transit, delay and special item queries. Each presenter
 * method takes a checked flag and a number string. The view shows each kind's list and has three
 * separate error callbacks.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.DelayItemDto;
import com.galvera.module_service_quality.bean.dto.SpecialItemDto;
import com.galvera.module_service_quality.bean.dto.TransitItemDto;

import java.util.List;

public interface TransitItemContract {
    interface View2 {
        /**
         * The default bodies do nothing, so implementers override only the progress callbacks they
         * use.
         */
        default void onRequestStart() {
        }

        void showSpecialItems(List<SpecialItemDto> specialItems);

        /**
         * Transit items arrive as two lists at once: no-arrive and unload.
         */
        void showTransitItems(List<TransitItemDto> transitNoArriveItems, List<TransitItemDto> transitUnloadItems);

        default void onRequestFinish() {
        }

        void showDelayItems(List<DelayItemDto> delayItems);

        default void onRequestError() {
        }

        /** 特殊旅客任务加载失败 */
        void showSpecialItemError();

        /** 延误服务任务加载失败 */
        void showTransitItemError();

        /** 中转任务加载失败 */
        void showTransitItemsError();
    }

    interface Presenter {

        /**
         * 提交中转事项查询
         *
         * @param checked
         * @param no
         */
        void submitTransit(boolean checked, String no);

        /**
         * 提交延误事项查询
         *
         * @param checked
         * @param no
         */
        void submitDelay(boolean checked, String no);

        /**
         * 提交特殊事项查询
         *
         * @param checked
         * @param serviceNo
         */
        void submitSpecial(boolean checked, String serviceNo);
    }
}
