package com.galvera.module_service_flight.contract;

import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_service_flight.bean.EndorsementDto;

import java.util.List;

public interface FlightContract {

    /**
     * showFlight is overloaded on two different FlightDto classes, one from the flight-info module
     * and one from this module's bean package. A bare null argument is ambiguous and will not
     * compile.
     */
    interface FlightView {

        /**
         * 显示进度条
         */
        void showProgress();

        /**
         * 显示旅客数信息
         *
         * @param flightDto
         */
        void showFlight(FlightDto flightDto);

        /**
         * 显示旅客数信息 从服务航班查询接口中取关联保障的
         * 机位 登机口 旅客数等
         * @param flightDto
         */
        void showFlight(com.galvera.module_service_flight.bean.FlightDto flightDto);

        /**
         * 显示批文列表
         *
         * @param dto
         */
        void showEndorsements(List<EndorsementDto> dto);

        /**
         * 提交批文申请结果
         *
         * @param result
         */
        void showSubmitResult(Boolean result);

    }

    /**
     * Lets queryFlight hand its result straight to the caller instead of through FlightView.
     */
    interface FlightResultCallback{
        void onFlightLoaded(FlightDto flightDto);

        void onFlightFailed(String msg);
    }

    interface FlightPresenter {

        /**
         * 根据航班号查询航班信息
         *
         * @param flightNo
         */
        void loadFlight(String flightNo);

        /**
         * 提交申请
         *
         * @param flightNo  航班号
         * @param taskOrder 任务单号
         */
        void submitEndorsement(String flightNo, String taskOrder);

        /**
         * 取消申请
         *
         * @param endorsementId 批文ID
         */
        void cancelEndorsement(String endorsementId);

        /**
         * The result arrives on the callback, either as a flight or as a failure message, not on
         * the view.
         */
        void queryFlight(String flightId, long transId, FlightResultCallback callback);
    }
}
