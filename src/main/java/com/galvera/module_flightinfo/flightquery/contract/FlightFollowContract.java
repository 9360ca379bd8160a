/*
 * Wires up loading a user's followed flights: the presenter passes the user id and itself to the
 * model, and the model's result comes back through the presenter's success callback, which hands
 * the list on to the view. No failure callback is declared.
 */
package com.galvera.module_flightinfo.flightquery.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.flightquery.bean.entity.InterestedFlight;
import com.galvera.module_flightinfo.flightquery.presenter.FlightFollowPresenter;

import java.util.ArrayList;

/**
 * 关注页面契约类
 */

public interface FlightFollowContract {
    interface View extends IBaseView {
        void findFlightFollowByUserIdSuccess(ArrayList<InterestedFlight> flights);
    }

    interface Model {
        void findFlightFollowByUserId(long userId,FlightFollowPresenter mPresenter);
    }

    interface Presenter extends IBasePresenter {
        void findFlightFollowByUserId(long userId);

        void findFlightFollowByUserIdSuccess(ArrayList<InterestedFlight> flights);
    }
}
