/*
 * Declares view, model and presenter interfaces for submitting one QuestionNaireResultDto. The
 * outcome is signalled by no-argument success and error methods that carry no response data.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.QuestionNaireResultDto;

public interface QuestionnaireCommitContract {
    interface View{
        void putQuestionnaireSuccess(  );
        void putQuestionnaireError();
    }

    interface Model{
        void putQuestionnaire(QuestionNaireResultDto questionNaireResultDto);
    }

    interface Presenter{
        void putQuestionnaireSuccess();
        void putQuestionnaireError();

        void putQuestionnaire(QuestionNaireResultDto questionNaireResultDto);
    }
}
