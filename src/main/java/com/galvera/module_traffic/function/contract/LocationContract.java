/*
 * MVP contract for device location using the AMap SDK. Each presenter step (GPS check, location
 * setup, start and stop) has a Model method that receives the LocationPresenter, plus a presenter
 * callback mirroring a View method. Setup hands an AMapLocationClient to the view, and start and
 * stop take a client as their parameter.
 */
package com.galvera.module_traffic.function.contract;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_traffic.function.presenter.LocationPresenter;

public interface LocationContract {

    interface View extends IBaseView {
        void initGpsSuccess();
        void initGpsFail();
        void getLocationSuccess(AMapLocation aMapLocation);
        void getInitLocationSuccess(AMapLocationClient mlocationClient);
        void endLocationSuccess();
    }


    interface Presenter extends IBasePresenter {
        //获取gps可用性
        void initGps();
        void initGpsSuccess();
        void initGpsFail();
        //获取当前位置经纬度
        void initLocation();
        void getLocationSuccess(AMapLocation aMapLocation);
        //开始定位
        void startLocation(AMapLocationClient mlocationClient );
        void getInitLocationSuccess(AMapLocationClient  mlocationClient );
        //停止定位
        void endLocation(AMapLocationClient mlocationClient );
        void endLocationSuccess();
    }


    /**
     * Like the other traffic contracts, these methods take the concrete LocationPresenter, not the
     * interface, as their callback target.
     */
    interface Model {
        //获取gps可用性
        void initGps(LocationPresenter locationPresenter);
        //获取当前位置经纬度
        void initLocation(LocationPresenter locationPresenter);
        //开始定位
        void startLocation(AMapLocationClient mlocationClient,LocationPresenter locationPresenter);
        //停止定位
        void endLocation(AMapLocationClient mlocationClient,LocationPresenter locationPresenter);
    }

}
