/*
 * Declares a presenter that loads questionnaire types, and one questionnaire by type code. The
 * matching view shows types, messages and errors.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.QuestionNaireRequestDto;
import com.galvera.module_service_quality.bean.dto.QuestionNaireTypeDto;

import java.util.List;

public interface QuestionnaireTypeContract {
    interface View2 {
        void showMessage(String msg);

        void showTypes(List<QuestionNaireTypeDto> types);

        void showError(String msg);

        /**
         * The answers travel as one String next to the request.
         */
        void submitAnswers(QuestionNaireRequestDto request, String answers);
    }

    interface Presenter {
        void loadTypes();

        void loadQuestionnaire(String typeCode);
    }
}
