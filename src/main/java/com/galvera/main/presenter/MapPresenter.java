/*
 * Uploads a latitude and longitude through a LocationRequest and reports to a
 * ResponseCallbackContract.Callback2 rather than to a view. Unlike the other presenters, it
 * implements no contract interface, so it has no loadFail or detach hooks.
 */
package com.galvera.main.presenter;

import com.galvera.main.contract.ResponseCallbackContract;
import com.galvera.main.repository.LocationRequest;

import okhttp3.ResponseBody;

/**
 * 功    能：上传当前位置(空闲位置)
 */
public class MapPresenter {

    private ResponseCallbackContract.Callback2 callback;
    private LocationRequest model;

    public MapPresenter(ResponseCallbackContract.Callback2 callback) {
        this.callback = callback;
        this.model = new LocationRequest();
    }

    public void locate(double latitude, double longitude) {
        this.model.reportLocation(latitude, longitude, this);
    }

    public void deliverResponse(ResponseBody body) {
        this.callback.onResponse(body);
    }

    //上传失败
    public void notifyComplete() {
        this.callback.onStart();
    }
}
