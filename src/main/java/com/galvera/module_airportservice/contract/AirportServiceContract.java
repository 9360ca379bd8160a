/*
 * Groups the model, view and presenter interfaces for three menu lists: functions fetched from the
 * network, the user's selected functions and the remaining functions. Each Presenter request
 * method has a matching Success method that takes the same ArrayList of MenuEntity as the View's
 * callback. Model methods receive the concrete AirportServicePresenter rather than the Presenter
 * interface, so the model is tied to that class.
 */
package com.galvera.module_airportservice.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_airportservice.bean.entity.MenuEntity;
import com.galvera.module_airportservice.presenter.AirportServicePresenter;

import java.util.ArrayList;

public interface AirportServiceContract {
    interface Model{
        void getFunctionFromNet(String lappType,String termType,AirportServicePresenter presenter);
        void getMySelectFunction(AirportServicePresenter presenter);
        void getOtherFunction(AirportServicePresenter presenter);
    }
    interface View extends IBaseView{
        void getFunctionFromNetSuccess(ArrayList<MenuEntity> entities);
        void getMySelectFunctionSuccess(ArrayList<MenuEntity> entities);
        void getOtherFunctionSuccess(ArrayList<MenuEntity> entities);
    }
    interface Presenter extends IBasePresenter{
        void getFunctionFromNet(String lappType,String termType);
        void getFunctionFromNetSuccess(ArrayList<MenuEntity> entities);
        void getMySelectFunction();
        void getMySelectFunctionSuccess(ArrayList<MenuEntity> entities);
        void getOtherFunction();
        void getOtherFunctionSuccess(ArrayList<MenuEntity> entities);
    }
}
