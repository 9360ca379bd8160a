/*
 * Declares view, model and presenter interfaces for reporting an abnormal case in two steps, start
 * and end, each taking an AbnormalSpecialReportDto, and for loading AbnormalDto reasons by a code
 * string. The view and the presenter declare one report success method and one report error
 * method, and neither carries data.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.AbnormalDto;
import com.galvera.module_service_quality.bean.dto.AbnormalSpecialReportDto;

import java.util.List;

public interface SpecialAbnormalContract {
    interface View{
        void reportAbnormalSuccess();
        void reportAbnormalError();

        /**
         * The reason lookup declares only a success callback; there is no matching error method.
         */
        void getResonSuccess(List<AbnormalDto> abnormalDtoList);
    }

    interface Model{
        void reportAbnormalStart(AbnormalSpecialReportDto abnormalReportDto);

        void reportAbnormalEnd(AbnormalSpecialReportDto abnormalPickReportDto);

        void getReson(String code);
    }

    interface Presenter{
        void reportAbnormalSuccess();
        void reportAbnormalError();

        void getResonSuccess(List<AbnormalDto> abnormalDtoList);

        void reportAbnormalStart(AbnormalSpecialReportDto abnormalReportDto);

        void reportAbnormalEnd(AbnormalSpecialReportDto abnormalPickReportDto);

        void getReson(String code);
    }
}
