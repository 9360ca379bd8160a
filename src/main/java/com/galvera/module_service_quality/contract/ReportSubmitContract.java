/*
 * Declares a presenter that submits a report in one call and a view that is told when the request
 * starts and finishes.
 */
package com.galvera.module_service_quality.contract;

public interface ReportSubmitContract {
    interface View2 {
        void onRequestStart();

        void onRequestFinish();
    }

    interface Presenter {
        void submitReport(Integer type, Double star, String evaluate,
                                  Integer alternateSelect, String picUrl, String name);
    }
}
