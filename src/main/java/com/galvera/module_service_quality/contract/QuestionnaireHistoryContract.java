/*
 * Declares a two-step questionnaire history: loadHistory fetches entries by name, and
 * loadHistoryDetail fetches the details of one entry.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.QuestionnaireHistoryDetailDto;
import com.galvera.module_service_quality.bean.dto.QuestionnaireHistoryDto;

import java.util.List;

public interface QuestionnaireHistoryContract {
    interface View2 {
        void onRequestStart();

        void showHistory(List<QuestionnaireHistoryDto> historyDtos);

        /**
         * The chosen entry comes back together with its details, so both reach the view in one
         * call.
         */
        void showHistoryDetail(List<QuestionnaireHistoryDetailDto> detailDtos, QuestionnaireHistoryDto dto);

        void onRequestFinish();
    }

    interface Presenter {
        void loadHistory(String name);

        void loadHistoryDetail(QuestionnaireHistoryDto dto);
    }
}
