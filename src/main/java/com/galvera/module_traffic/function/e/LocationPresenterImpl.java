/*
 * Relays between the location view and the location repository, holding nothing beyond those two
 * references. Requests go down with this presenter as the callback target, and each answer is
 * forwarded to the view. The location client is never stored here; the view receives it through
 * onClientCreated and passes it back into startLocation and stopLocation, which is the order the
 * calls expect.
 */
package com.galvera.module_traffic.function.e;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.galvera.module_traffic.function.c.LocationContract;
import com.galvera.module_traffic.function.d.LocationRepository;

/**
 * @ClassName LocationPresenterImpl
 * @Description 定位 presenter实现
 */
public class LocationPresenterImpl implements LocationContract.LocationPresenter{
    private LocationContract.LocationView view;
    private LocationRepository repository;

    public LocationPresenterImpl(LocationContract.LocationView view) {
        this.view = view;
        this.repository = new LocationRepository();
    }

    public void checkGpsEnabled(){
        repository.checkGpsEnabled(this);
    }

    public void onGpsEnabled(){
        view.onGpsEnabled();
    }

    public void onGpsDisabled(){
        view.onGpsDisabled();
    }

    //创建定位客户端
    public void createLocationClient(){
        repository.createLocationClient(this);
    }

    //创建客户端完成
    public void onClientCreated(AMapLocationClient locationClient){
        view.onClientCreated(locationClient);
    }

    //开始定位
    public void startLocation(AMapLocationClient locationClient){
        repository.startLocation(locationClient, this);
    }

    //定位接收到
    public void onLocationReceived(AMapLocation location){
        view.showLocation(location);
    }

    //停止定位
    public void stopLocation(AMapLocationClient locationClient){
        repository.stopLocation(locationClient, this);
    }

    //停止定位完成
    public void onLocationStopped(){
        view.onLocationStopped();
    }

    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }

    @Override
    public void detachView() {

    }

    @Override
    public boolean isViewAttach() {
        return false;
    }
}
