/*
 * Declares view, model and presenter interfaces for one delayed task. Its detail is fetched by an
 * Integer id, and four actions can be taken on it: a start report, an end report, a refusal with a
 * reason code and text, and an acceptance of a DelayItemDto.
 */
package com.galvera.module_service_quality.contract;

import com.galvera.module_service_quality.bean.dto.DelayItemDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportEndDto;
import com.galvera.module_service_quality.bean.dto.DelayItemReportStartDto;

public interface TaskDelayDetailContract {
    interface View{
        void getTaskDetailSuccess(DelayItemDto delayItemDto);
        void getTaskDetialError(String msg);

        void reportSuccess();
        void reportError();
        void reportAcceptSuccess();
        void reportAcceptError();
        /**
         * Refusal has one callback that carries a message, rather than a success and error pair.
         */
        void reportRefuseFinish(String msg);
    }

    interface Model{
        /**
         * The id is a boxed Integer, so implementations may receive null.
         */
        void getTaskDetial(Integer id);

        void reportStart(DelayItemReportStartDto delayItemReportStartDto);

        void reportEnd(DelayItemReportEndDto delayItemReportEndDto);

        /**
         * refuseReason is also a boxed Integer and can be null, unlike a primitive int.
         */
        void reportRefuse(Integer refuseReason,String reason);

        void reportAccept(DelayItemDto delayItemDto);
    }

    interface Presenter{
        void getTaskDetailSuccess(DelayItemDto delayItemDto);
        void getTaskDetialError(String msg);
        void reportSuccess();
        void reportError();
        void reportAcceptSuccess();
        void reportAcceptError();
        void reportRefuseFinish(String msg);
        void getTaskDetail(Integer id);
        void reportStart(DelayItemReportStartDto delayItemReportStartDto);

        void reportEnd(DelayItemReportEndDto delayItemReportEndDto);
        void reportRefuse(Integer refuseReason,String reason);

        void reportAccept(DelayItemDto delayItemDto);
    }
}
