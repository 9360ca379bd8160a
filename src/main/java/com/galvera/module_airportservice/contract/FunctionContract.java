/*
 * Model, view and presenter interfaces for loading a function list filtered by lappType and
 * termType. Results reach the presenter through loadDataSuccess, while the view's callback is
 * named getDataSuccess. Both take an ArrayList of FunctionBean, and Model.loadData receives the
 * concrete FunctionPresenter.
 */
package com.galvera.module_airportservice.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_airportservice.bean.FunctionBean;
import com.galvera.module_airportservice.presenter.FunctionPresenter;

import java.util.ArrayList;

public interface FunctionContract {
    interface Presenter extends IBasePresenter{
        void loadData(String lappType,String termType);
        void loadDataSuccess(ArrayList<FunctionBean> beans);
    }
    interface View extends IBaseView{
        void getDataSuccess(ArrayList<FunctionBean> beans);
    }
    interface Model{
        void loadData(String lappType,String termType,FunctionPresenter presenter);
    }
}
