/*
 * Covers following and unfollowing a flight: the presenter's save and delete entry points hand
 * work to the model together with the concrete presenter, and the model answers through
 * saveInterestedFlightSuccess or deleteInterestedFlightSuccess, which the presenter forwards to
 * the view.
 */
package com.galvera.module_flightinfo.flightquery.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.flightquery.bean.entity.InterestedFlight;
import com.galvera.module_flightinfo.flightquery.presenter.FlightManagePresenter;

/**
 * 航班管理契约类
 */
public interface FlightManageContract {
    interface View extends IBaseView{
        void saveInterestedFlightSuccess(InterestedFlight flight);
        void deleteInterestedFlightSuccess();
    }
    interface Model{
        /**
         * Takes enplaneTime, flightId and flightDate, not the presenter's userId, flightNum and
         * flightType, so the presenter must produce these values before calling it.
         */
        void saveInterestedFlight(String enplaneTime,String flightId,String flightDate,FlightManagePresenter mPresenter);
        void deleteByFlightId(String flightDate,String fNumber,FlightManagePresenter mPresenter);
    }
    interface Presenter extends IBasePresenter{
        void saveInterestedFlight(long userId,String flightNum,int flightType);
        void deleteInterestedFlight(String flightDate,String fNumber);
        void saveInterestedFlightSuccess(InterestedFlight flight);
        void deleteInterestedFlightSuccess();
    }
}
