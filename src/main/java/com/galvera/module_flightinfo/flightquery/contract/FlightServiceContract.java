/*
 * Drives a flight's service screen, which loads its transit flights and three kinds of service
 * record: special, delay and transit. The presenter forwards each request to the model along with
 * itself. The model answers through the matching presenter success method, or through
 * doNotBelongFlight or getServiceListError, and the presenter passes these on to the view. The
 * transit flight result reaches the presenter as getTransitListSuccess but is shown on the view
 * through showTransitDialog, not through a list callback.
 */
package com.galvera.module_flightinfo.flightquery.contract;

import com.galvera.module_flightinfo.flightquery.bean.dto.DelayItemDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.DelayTransitDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.SpecialDetailDto;
import com.galvera.module_flightinfo.flightquery.bean.dto.TransitDto;
import com.galvera.module_flightinfo.flightquery.presenter.FlightServicePresenter;

import java.util.List;

/**
 * 航班服务单契约类
 */
public interface FlightServiceContract {
    interface View{
        void showTransitDialog(List<DelayTransitDto> dto);
        void getSpecialServiceListSuccess(List<SpecialDetailDto> detailDto);
        void getDelayServiceListSuccess(List<DelayItemDto> delayItemDto);
        void getTransitServiceListSuccess(List<TransitDto> transitDto);
        /**
         * Marks the doNotBelongFlight outcome as its own case, apart from getServiceListError,
         * which carries a message.
         */
        void doNotBelongFlight();
        void getServiceListError(String message);
    }
    interface Model{
        void getTransitList(String fNumber,FlightServicePresenter mPresenter);
        void getSpecialServiceList(String flightId,String fNumber,String userId,FlightServicePresenter mPresenter);
        void getDelayServiceList(String flightId, String fNumber, String userId, FlightServicePresenter mPresenter);
        void getTransitServiceList(String flightId, String fNumber, String userId, FlightServicePresenter mPresenter);
    }
    interface Presenter{
        void getTransitList(String fNumber);
        /**
         * The model's matching method has no flightDate parameter, so the date does not reach the
         * model through this signature.
         */
        void getSpecialServiceList(String flightId,String fNumber,String userId,String flightDate,FlightServicePresenter mPresenter);
        void getTransitServiceList(String flightId, String fNumber, String userId, String flightDate, FlightServicePresenter mPresenter);
        void doNotBelongFlight();
        void getServiceListError(String message);

        void getTransitListSuccess(List<DelayTransitDto> dto);//显示中转航班信息
        void getSpecialServiceListSuccess(List<SpecialDetailDto> detailDto);
        void getTransitServiceListSuccess(List<TransitDto> transitDtos);
        void getDelayServiceListSuccess(List<DelayItemDto> delayItemDto);
        void getDelayServiceList(String flightId, String fNumber, String userId, FlightServicePresenter mPresenter);
    }
}
