/*
 * Declares a presenter that submits a questionnaire result and a view that is told when the
 * request starts and finishes.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.QuestionNaireResultDto;

public interface QuestionnaireResultContract {
    interface View2 {
        void onRequestStart();

        void onRequestFinish();
    }

    interface Presenter {
        void submitResult(QuestionNaireResultDto resultDto);
    }
}
