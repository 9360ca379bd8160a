/*
 * Mirrors FunctionContract with the same lappType and termType filters and the same callback
 * names, but carries FunctionLAppEntity elements instead of FunctionBean. Here Model.loadData
 * receives the concrete FunctionLappPresenter.
 */
package com.galvera.module_airportservice.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.module_airportservice.presenter.FunctionLappPresenter;

import java.util.ArrayList;

public interface FunctionLappContract {
    interface Presenter extends IBasePresenter{
        void loadData(String lappType,String termType);
        void loadDataSuccess(ArrayList<FunctionLAppEntity> beans);
    }
    interface View extends IBaseView{
        void getDataSuccess(ArrayList<FunctionLAppEntity> beans);
    }
    interface Model{
        void loadData(String lappType,String termType,FunctionLappPresenter presenter);
    }
}
