/*
 * Connects the view to LocationModel for the GPS check and the location-client lifecycle. The view
 * owns the AMapLocationClient: it receives it from getInitLocationSuccess and must pass that same
 * instance to startLocation and endLocation. Every model result is forwarded to the matching view
 * method with nothing changed.
 */
package com.galvera.module_traffic.function.presenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.galvera.module_traffic.function.contract.LocationContract;
import com.galvera.module_traffic.function.model.LocationModel;

/**
 * Function: 智慧出行-定位以及设置高德地图(登机)
 */
public class LocationPresenter implements LocationContract.Presenter {

    private LocationContract.View view;
    private LocationModel model;

    public LocationPresenter(LocationContract.View view) {
        this.view = view;
        this.model = new LocationModel();
    }

    @Override
    public void initGps() {
        // May produce no callback at all when there is no active activity.
        model.initGps(this);
    }

    @Override
    public void initGpsSuccess() {
        view.initGpsSuccess();
    }

    @Override
    public void initGpsFail() {
        view.initGpsFail();
    }

    @Override
    public void initLocation() {
        model.initLocation(this);
    }

    @Override
    public void getInitLocationSuccess(AMapLocationClient mLocationClient) {
        // The view has to keep this client; it is the only reference to it, and startLocation and
        // endLocation both need it.
        view.getInitLocationSuccess(mLocationClient);
    }

    @Override
    public void startLocation(AMapLocationClient mLocationClient) {
        // The client should come from getInitLocationSuccess and not have been ended, because
        // endLocation destroys it.
        model.startLocation(mLocationClient, this);
    }

    @Override
    public void getLocationSuccess(AMapLocation aMapLocation) {
        // Called again for each successful fix while the client runs.
        view.getLocationSuccess(aMapLocation);
    }

    @Override
    public void endLocation(AMapLocationClient mLocationClient) {
        model.endLocation(mLocationClient, this);
    }

    @Override
    public void endLocationSuccess() {
        view.endLocationSuccess();
    }

    @Override
    public void loadFail(String e) {
        view.loadFail(e);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }
}
