/*
 * MVP contract for the arrive-at-airport flow. The presenter's request methods call the Model with
 * the presenter as callback, and its success methods relay results to View methods of the same
 * name.
 */
package com.galvera.module_traffic.function.contract;

import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_flightinfo.flightquery.bean.dto.JourneyDto;
import com.galvera.module_traffic.function.presenter.ArriveAirportEventPresenter;

public interface ArriveAirportEventContract {

    interface View extends IBaseView{
        //添加事件成功
        void addEventSuccess(BaseResult baseResult);
        //获取行程列表成功view
        void getCurrentJourenysSuccessView(JourneyDto journeyDto);
    }


    interface Presenter extends IBasePresenter{
        void addEvent(String userId);//添加事件
        void addEventSuccess(BaseResult baseResult);
        void getCurrentJourneys(long userId);//获取行程列表
        void getCurrentJourenysSuccessView(JourneyDto journeyDto);//获取行程列表成功view
    }


    /**
     * Model methods take the concrete ArriveAirportEventPresenter rather than the Presenter
     * interface, so results can only be delivered to that class.
     */
    interface Model{
        void addEvent(String userId, ArriveAirportEventPresenter presenter);
        void getCurrentJourneys(long userId,ArriveAirportEventPresenter presenter);
    }
}
