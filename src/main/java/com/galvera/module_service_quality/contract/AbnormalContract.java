/*
 * Declares the view callbacks and presenter for abnormal pick-up reports. The presenter submits,
 * updates, deletes and loads single reports. The view is told when a request starts, finishes or
 * fails, and shows AbnormalDto lists.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.AbnormalDto;
import com.galvera.module_service_quality.bean.dto.AbnormalPickReportDto;
import com.galvera.module_service_quality.bean.dto.AbnormalReportDto;

import java.util.List;

public interface AbnormalContract {

    interface View2 {
        void onRequestStart();

        void showAbnormals(List<AbnormalDto> Abnormal);

        void onRequestFinish();

        void onRequestError();
    }

    interface ReportPresenter {
        /**
         * 异常接机报告提交
         * @param transferAbnReportDto
         */
        void submitReport(AbnormalReportDto transferAbnReportDto);

        /**
         * 异常接机登记
         * @param pickReportDto
         */
        void submitPickReport(AbnormalPickReportDto pickReportDto);

        /**
         * 更新接机登轨
         * @param pickReportDto
         */
        void updatePickReport(AbnormalPickReportDto pickReportDto);


        /**
         * 异常接机登记（单个数据回显）
         * @param id
         */
        void loadDetail(String id);

        /**
         * Takes the whole report rather than an id, unlike loadDetail.
         */
        void deletePickReport(AbnormalPickReportDto pickReportDto);

    }
}
