/*
 * Declares the view and presenter for a flight delay item. The presenter loads it by item number,
 * saves it, changes its status, and submits its start and end checklists. The view shows the item,
 * messages and errors.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.DelayItemDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportEndDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportStartDto;

public interface DelayItemContract {
    interface View2 {
        void onRequestStart();

        void showDelayItem(DelayItemDto item);

        void showMessage(String msg);

        void onRequestFinish();

        void showError(String msg);

        /**
         * Saving has its own start and finish callbacks, apart from those for loading.
         */
        void onSaveStart();

        void onSaveFinish();
    }

    /**
     * updateDelayStatus carries only a status code and a user code, with no item number.
     */
    interface Presenter {
        /**
         * 加载航班延误事项
         *
         * @param itemNo
         */
        void loadDelayItem(Integer itemNo);

        /**
         * 保存航班延误事项
         *
         * @param item
         */
        void saveDelayItem(DelayItemDto item);

        /**
         * 提交或作废航班延误事项
         *
         * @param statusCode
         * @param userCode
         */
        void updateDelayStatus(Integer statusCode, String userCode);

        /**
         * 提交航班延误发布检查单
         *
         * @param checkList
         */
        void submitDelayStart(DelayItemReportStartDto checkList);

        /**
         * 提交航班延误复飞检查单
         *
         * @param checkList
         */
        void submitDelayEnd(DelayItemReportEndDto checkList);

    }
}
