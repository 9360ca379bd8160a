/*
 * Declares the view and presenter for a special item detail. The presenter loads it by Long id,
 * saves it, changes its status, and submits delay start and end checklists.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.DelayItemReportEndDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportStartDto;
import com.galvera.module_service_quality.bean.dto.SpecialDetailDto;

public interface SpecialDetailContract {
    interface View2 {
        void onRequestStart();

        void showDetail(SpecialDetailDto detailDto);

        void showMessage(String msg);

        void onRequestFinish();

        /**
         * Saving has its own start, finish and error callbacks, apart from those for loading.
         */
        void onSaveStart();

        void onSaveFinish();

        void onSaveError();
    }

    /**
     * updateStatus carries only a status code and a user code, with no item id.
     */
    interface Presenter {
        /**
         * 加载特殊事项详情
         *
         * @param id
         */
        void loadDetail(Long id);

        /**
         * 保存特殊事项
         *
         * @param detailDto
         */
        void saveDetail(SpecialDetailDto detailDto);

        /**
         * 提交或作废特殊事项
         *
         * @param statusCode
         * @param userCode
         */
        void updateStatus(Integer statusCode, String userCode);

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
