/*
 * Declares empty view and presenter types for the flight detail screen; both add nothing to their
 * base interfaces.
 */
package com.galvera.module_flightinfo.flightquery.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;

/**
 * 航班详情界面契约
 */
public interface FlightInfoContract {
    interface FlightInfoView extends IBaseView {
    }

    interface FlightInfoPresenter extends IBasePresenter {
    }

}
