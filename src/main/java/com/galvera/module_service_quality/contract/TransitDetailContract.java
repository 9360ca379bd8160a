/*
 * Declares the view and presenter for a transit item detail. The presenter loads, deletes and
 * cancels the item by its Integer item number. It submits or updates its pick report, and updates
 * its status by a String item id. The view shows the detail, messages and progress.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.BaggageDetialDto;
import com.galvera.module_service_quality.bean.dto.PickReportDto;
import com.galvera.module_service_quality.bean.dto.TransitDetailDto;

import java.util.List;

public interface TransitDetailContract {
    interface View2 {
        void onRequestStart();

        void showDetail(TransitDetailDto detailDto);

        void showMessage(String msg);

        void onRequestFinish();

        /**
         * Saving has its own start and finish callbacks, apart from those for loading.
         */
        void onSaveStart();

        void onSaveFinish();

        void onRequestError();
    }

    /**
     * loadBaggageDetails returns its list directly, built from one passenger group, instead of
     * passing it through the view.
     */
    interface Presenter {
        /**
         * 加载中转事项详情
         * @param itemNo
         */
        void loadDetail(Integer itemNo);

        /**
         * 提交中转事项登轨
         * @param reportDto
         */
        void submitPickReport(PickReportDto reportDto);

        /**
         * 更新中转事项登轨
         * @param reportDto
         */
        void updatePickReport(PickReportDto reportDto);

        /**
         * 更新中转事项状态
         * @param status
         * @param itemId
         */
        void updateStatus(Integer status, String itemId);

        /**
         * 删除中转事项
         *
         * @param itemNo
         */
        void deleteDetail(Integer itemNo);

        /**
         * 取消中转事项
         *
         * @param itemNo
         */
        void cancelDetail(Integer itemNo);

        /**
         * 获取行李统计数据
         *
         * @param guidePassengersDto
         */
        List<BaggageDetialDto> loadBaggageDetails(TransitDetailDto.GuidePassengersDto guidePassengersDto);
    }
}
