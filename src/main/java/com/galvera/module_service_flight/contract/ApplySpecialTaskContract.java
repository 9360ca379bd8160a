/*
 * Declares the special task roles as three request flows: task types for a company code, a plan
 * time for a plan time and type code, and submission of a SpecialApplyDto. Each flow runs from
 * Presenter to Model and returns through a Success or Error callback on the Presenter, which the
 * View mirrors.
 */
package com.galvera.module_service_flight.contract;

import com.galvera.module_service_flight.bean.SpecialApplyDto;
import com.galvera.module_service_flight.bean.SpecialTypeDto;
import com.galvera.module_service_flight.bean.SpecialTypePlanTimeDto;

import java.util.List;

public interface ApplySpecialTaskContract {

    interface View {

        void getTaskTypeSuccess(List<SpecialTypeDto> taskTypeDto);

        /**
         * Carries a message string, while getTaskTypePlanTimeError carries none.
         */
        void getTaskTypeError(String message);

        void getTaskTypePlanTimeSuccess(SpecialTypePlanTimeDto data);

        void getTaskTypePlanTimeError();

        void applyTaskSuccess();

        /**
         * Also carries a message string for the failed submission.
         */
        void applyTaskError(String message);

    }

    interface Model{

        void getTaskType(String companyCode);

        void getTaskTypePlanTime(String planTime, String typeCode);

        void applyTask(SpecialApplyDto applyDto);
    }

    interface Presenter {

        void getTaskType(String companyCode);

        void getTaskTypeSuccess(List<SpecialTypeDto> taskTypeDto);

        void getTaskTypeError(String message);

        void getTaskTypePlanTime(String planTime, String typeCode);

        void getTaskTypePlanTimeSuccess(SpecialTypePlanTimeDto data);

        void getTaskTypePlanTimeError();

        void applyTask(SpecialApplyDto applyDto);

        void applyTaskSuccess();

        void applyTaskError(String message);

    }

}
