/*
 * Declares the three roles for posting an arrive-airport event. The presenter's addEvent takes a
 * JSON string, and the model sends it. The model hands the BaseResult to the presenter's
 * addEventSuccess, which passes it on to the view. The model's addEvent takes the concrete
 * presenter class, not the Presenter interface.
 */
package com.galvera.module_flightinfo.mytrip.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.mytrip.presenter.ArriveAirportEventPresenter;

public interface ArriveAirportEventContract {


    interface View extends IBaseView {

        void addEventSuccess(BaseResult baseResult);

    }


    interface Presenter extends IBasePresenter {

        void addEventSuccess(BaseResult baseResult);

        void addEvent(String json);
    }


    interface Model {

        void addEvent(String json,ArriveAirportEventPresenter presenter);

    }
}
