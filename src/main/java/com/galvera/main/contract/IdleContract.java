/*
 * Unlike the other contracts here, View and Presenter extend no base interface and add a failure
 * callback with no arguments. Latitude and longitude go to the Model together with the
 * IdlePresenter.
 */
package com.galvera.main.contract;

import com.galvera.main.presenter.IdlePresenter;

import okhttp3.ResponseBody;

public interface IdleContract {
    interface View{
        void getIdleSuccess(ResponseBody result);
        void getIdleFail();
    }

    interface Presenter{
        void getIdle(double latitude, double longitude);
        void getIdleSuccess(ResponseBody result);
        void getIdleFail();

    }

    interface Model {
        void getIdle(double latitude,double longitude,IdlePresenter devicePresenter);
    }
}
