/*
 * Sends a latitude and longitude pair through an IdleModel and relays the outcome to an
 * IdleContract.View. getIdleSuccess passes on the raw ResponseBody, and getIdleFail carries no
 * message.
 */
package com.galvera.main.presenter;

import com.galvera.main.contract.IdleContract;
import com.galvera.main.model.IdleModel;

import okhttp3.ResponseBody;

public class IdlePresenter implements IdleContract.Presenter {

    private IdleContract.View view;
    private IdleModel model;

    public IdlePresenter(IdleContract.View view) {
        this.view = view;
        model = new IdleModel();
    }

    @Override
    public void getIdle(double latitude, double longitude) {
        // The result arrives later through the two callbacks below.
        model.getIdle(latitude, longitude, this);
    }

    @Override
    public void getIdleSuccess(ResponseBody result) {
        view.getIdleSuccess(result);
    }

    @Override
    public void getIdleFail() {
        view.getIdleFail();
    }
}
