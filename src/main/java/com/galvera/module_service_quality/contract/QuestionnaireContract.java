/*
 * Declares view, model and presenter interfaces for two questionnaire requests. One loads a list
 * of QuestionNaireTypeDto, and the other loads a single QuestionNaireRequestDto chosen by a term
 * string. Unlike most contracts here, the error callbacks for these requests carry a message
 * string.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.DictDto;
import com.galvera.module_service_quality.bean.dto.QuestionNaireRequestDto;
import com.galvera.module_service_quality.bean.dto.QuestionNaireTypeDto;

import java.util.List;

public interface QuestionnaireContract {
    interface View{
        void getQuestionListSuccess(List<QuestionNaireTypeDto> dto);

        void getQuestionListError(String msg);

        void getQuestionSuccess(QuestionNaireRequestDto dto);

        void getQuestionError(String msg);

        /**
         * The view also accepts a DictDto list besides its questionnaire results.
         */
        void getDocumentListSuccess(List<DictDto> dictDtoList);

    }

    interface Model{
        void getQuestionList();

        void getQuestion(String term);
    }

    interface Presenter{
        void getQuestionListSuccess(List<QuestionNaireTypeDto> dto);

        void getQuestionListError(String msg);

        void getQuestionSuccess(QuestionNaireRequestDto dto);

        void getQuestionError(String msg);

        void getDocumentListSuccess(List<DictDto> dictDtoList);

        /**
         * This method is declared on the presenter only; the view has no getDocumentListError.
         */
        void getDocumentListError();

        void getQuestionList();

        void getQuestion(String term);
    }
}
