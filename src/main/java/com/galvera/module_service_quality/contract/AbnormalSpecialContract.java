/*
 * Declares the view and presenter for flight transport handling reports. The presenter submits,
 * updates or loads a report. The view shows AbnormalDto lists and is told when a request starts
 * and finishes.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.AbnormalDto;
import com.galvera.module_service_quality.bean.dto.AbnormalSpecialReportDto;

import java.util.List;

public interface AbnormalSpecialContract {
    interface View2 {
        void onRequestStart();

        void showAbnormals(List<AbnormalDto> abnormals);

        void onRequestFinish();
    }

    /**
     * Loading is keyed by a String flight id, while submit and update take the full report.
     */
    interface Presenter {
        /**
         * 提交航班运输处置报告
         *
         * @param report
         */
        void submitSpecialReport(AbnormalSpecialReportDto report);

        /**
         * 提交运输处置报告修改
         *
         * @param report
         */
        void updateSpecialReport(AbnormalSpecialReportDto report);

        /**
         * 加载运输处置报告
         *
         * @param flightId
         */
        void loadSpecialReport(String flightId);
    }
}
