/*
 * Declares the roles for the trip home screen's journey statistics. statJourneys(userId) flows
 * from presenter to model. The model returns a JouneysCountBean through the presenter's
 * statJourneysSuccess, and the presenter relays it to the view.
 */
package com.galvera.module_flightinfo.mytrip.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.mytrip.bean.JouneysCountBean;
import com.galvera.module_flightinfo.mytrip.presenter.MyTripMainPresenter;

public interface MyTripMainContract {


    interface View extends IBaseView {

        void statJourneysSuccess(JouneysCountBean jouneysCountBean);

    }


    interface Presenter extends IBasePresenter {

        void statJourneys(long userId);

        void statJourneysSuccess(JouneysCountBean jouneysCountBean);
    }


    interface Model {

        void statJourneys(long userId,MyTripMainPresenter presenter);
    }
}
