/*
 * MVP contract for a start/end location search screen. Most presenter methods share a name with a
 * View method that switches the screen state. getLocation goes through the Model with the concrete
 * LocationQueryPresenter as callback.
 */
package com.galvera.module_traffic.function.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_traffic.function.presenter.LocationQueryPresenter;

public interface LocationQueryContract {

    /**
     * View also has states that the presenter does not declare, such as getResultView, showMapView
     * and getExchangeView.
     */
    interface View extends IBaseView {
        //显示已填写好的搜索界面
        void getResultView();
        //显示还未填写完整的搜索界面
        void getEtStartView();
        void getEtEndView();
        //显示起点搜索界面
        void getStartPointSuccess();
        //显示终点搜索界面
        void getEndPointSuccess();
        //显示地图
        void showMapView();
        //显示起点终点交换的搜索界面
        void getExchangeView();
        //显示定位成功的界面
        void  getLocationSuccess();
    }


    interface Presenter extends IBasePresenter {
        //显示起点搜索界面
        void getStartPointSuccess();
        //显示终点搜索界面
        void getEndPointSuccess();
        //显示起点终点还未填写的界面
        void getEtStartView();
        void getEtEndView();
         //显示定位成功的界面
        void  getLocationSuccess();
        //获取定位
        void getLocation();
    }


    interface Model {
        void getLocation(LocationQueryPresenter locationQueryPresenter);
    }
}
