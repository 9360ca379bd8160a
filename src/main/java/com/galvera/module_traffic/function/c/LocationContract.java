/*
 * Defines what a location screen is told: GPS on or off, a configured location client ready for
 * use, each successful fix, and the client having stopped; the presenter side adds nothing to the
 * base contract.
 */
package com.galvera.module_traffic.function.c;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;

public interface LocationContract {
   interface LocationView extends IBaseView{
      //gps已开启
      public void onGpsEnabled();
      //gps未开启
      public void onGpsDisabled();
      //定位客户端ok
      public void onClientCreated(AMapLocationClient locationClient);
      //定位结果
      public void showLocation(AMapLocation location);
      //客户端停止
      public void onLocationStopped();
   }
   interface LocationPresenter extends IBasePresenter{
   }
}
